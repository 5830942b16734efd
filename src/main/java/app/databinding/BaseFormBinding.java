/*
 * Exposes the views of a form layout as public final fields: an icon, a primary and a secondary
 * button, two guidelines, and three text views for title, subtitle and body. A subclass supplies
 * every view once through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;

public abstract class BaseFormBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final AppButton primaryButton;

    public final AppButton secondaryButton;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final AppTextView titleText;

    public final AppTextView subtitleText;

    public final AppTextView bodyText;

    /**
     * The three AppTextView parameters share one type, as do the two buttons and the two
     * guidelines. Only argument order decides which view lands in which field.
     */
    protected BaseFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView icon, AppButton primaryButton, AppButton secondaryButton,
            Guideline startGuideline, Guideline endGuideline, AppTextView titleText,
            AppTextView subtitleText, AppTextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
    }
}
