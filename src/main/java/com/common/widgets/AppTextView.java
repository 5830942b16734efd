/*
 * Text view that applies a font chosen from XML. Both constructors call init, which reads the
 * font-style integer, converts it with FontStyle.fromValue and asks FontManager for the typeface.
 * The three-argument constructor lets subclasses such as AppGradientTextView pass a default style
 * attribute and still get this font handling. Unknown, missing or -1 values keep ios_regular.
 */
package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fonts.FontManager;
import app.resids.ResourceIds;

public class AppTextView extends AppCompatTextView {
    FontManager.FontStyle fontStyle = FontManager.FontStyle.ios_regular;

    public AppTextView(Context context, AttributeSet attrs) {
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
            if (styleValue != -1) {
                FontManager.FontStyle style = FontManager.FontStyle.fromValue(styleValue);
                if (style != null) {
                    // Overwritten only by a recognised style; a null result from fromValue keeps
                    // the previous value.
                    fontStyle = style;
                }
            }
        }
        applyTypeface(context,fontStyle);
    }

    void applyTypeface(Context context,FontManager.FontStyle style) {
        Typeface tempTypeface = FontManager.getInstance().getTypeface(context,style);
        if (tempTypeface != null)
            setTypeface(tempTypeface);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }
}
