/*
 * Exposes the views of a detail layout as public final fields: an icon, a button, two guidelines,
 * and title and subtitle text views. Callers then use these views without looking them up. Only a
 * subclass can build it, passing the views it mapped from the inflated tree.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;

public abstract class BaseDetailBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final AppButton button;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final AppTextView titleText;

    public final AppTextView subtitleText;

    /**
     * Fields are assigned in parameter order, with no null checks.
     */
    protected BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView icon, AppButton button, Guideline startGuideline,
            Guideline endGuideline, AppTextView titleText, AppTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.button = button;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
