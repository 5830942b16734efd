/*
 * Check box that sets its font from XML. init reads one integer from the check-box font-style
 * attribute set, which is not the set used by the other App widgets. It maps that integer with
 * FontStyle.fromValue and applies the matching typeface. Null attributes, a missing value or an
 * unknown value leave fontStyle at ios_regular.
 */
package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import fonts.FontManager;
import app.resids.ResourceIds;

public class AppCheckBox extends AppCompatCheckBox {
    FontManager.FontStyle fontStyle = FontManager.FontStyle.ios_regular;

    public AppCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public void init(Context context,AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.checkBoxFontStyleAttrs);
            int styleValue = -1;
            if (a != null) {
                styleValue = a.getInt(ResourceIds.checkBoxFontStyleIndex, -1);
                // Recycled right after the single read, so the TypedArray must not be touched
                // afterwards.
                a.recycle();
            }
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
        // When FontManager returns null the widget keeps its current typeface.
        if (tempTypeface != null)
            setTypeface(tempTypeface);
    }

}
