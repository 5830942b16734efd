/*
 * Button that takes its font from an XML font-style attribute. The constructor calls init, which
 * reads the integer attribute, maps it through FontManager.FontStyle.fromValue and passes the
 * result to applyTypeface. If attrs is null, the value is absent, or it maps to no style,
 * fontStyle stays ios_regular.
 */
package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import fonts.FontManager;
import app.resids.ResourceIds;

public class AppButton extends AppCompatButton {
    FontManager.FontStyle fontStyle = FontManager.FontStyle.ios_regular;

    public AppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public void init(Context context,AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.fontStyleAttrs);
            int styleValue = -1;
            if (a != null) {
                styleValue = a.getInt(ResourceIds.fontStyleIndex, -1);
                a.recycle();
            }
            // -1 is also the default passed to getInt, so an XML value of -1 is treated the same
            // as no value.
            if (styleValue != -1) {
                FontManager.FontStyle style = FontManager.FontStyle.fromValue(styleValue);
                if (style != null) {
                    fontStyle = style;

                }
            }
        }
        applyTypeface(context,fontStyle);
    }

    void applyTypeface(Context context,FontManager.FontStyle style) {
        Typeface tempTypeface = FontManager.getInstance().getTypeface(context,style);
        // A null typeface leaves the inherited font unchanged.
        if (tempTypeface != null)
            setTypeface(tempTypeface);
    }
}
