/*
 * Draws its text with a two-color linear gradient shader; the colors and the direction are read
 * from XML once, in the constructor. Whenever layout reports a bounds change, updateGradient
 * rebuilds the shader. Mode 0 runs the gradient horizontally across the measured text width, and
 * any other mode runs it vertically across the view height. Font handling is inherited through
 * AppTextView's three-argument constructor.
 */
package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import app.resids.ResourceIds;

public class AppGradientTextView extends AppTextView {
    private int startColor;
    private int endColor;
    private int gradientMode;

    public AppGradientTextView(Context context,  AttributeSet attrs) {
        super(context,attrs,0);
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, ResourceIds.gradientTextAttrs, 0, 0);
        startColor = attributes.getColor(ResourceIds.gradientStartColorIndex, 0xFFBF020A);
        endColor = attributes.getColor(ResourceIds.gradientEndColorIndex, 0xFFFD2C3B);
        gradientMode = attributes.getInt(ResourceIds.gradientModeIndex, 0);
        attributes.recycle();
    }

    private void updateGradient(){

        Shader shader;
        // Example: in mode 0, text measuring 120 px gets startColor at the left edge and endColor
        // at x = 120. CLAMP paints any glyphs past that point in endColor.
        if (gradientMode == 0) {
            shader = new LinearGradient(0.017453292f, 0.017453292f, getPaint().measureText(getText().toString()), 0.017453292f, startColor, endColor, Shader.TileMode.CLAMP);
        }
        else{
            shader = new LinearGradient(0.017453292f, 0.017453292f, 0.017453292f, getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        }


        getPaint().setShader(shader);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The shader is rebuilt only on a bounds change, so a text change that leaves the bounds
        // the same keeps the earlier shader.
        if (changed) {
            updateGradient();
        }
    }

}
