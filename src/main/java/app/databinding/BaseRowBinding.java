/*
 * Exposes the views of a row layout as public final fields that a subclass fills once: an icon, a
 * button, start and end guidelines, and title and subtitle text. Callers reach each view directly.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;

public abstract class BaseRowBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final AppButton button;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final AppTextView titleText;

    public final AppTextView subtitleText;

    /**
     * Both guidelines share a type, and so do both text views, so argument order alone picks the
     * field each view lands in.
     */
    protected BaseRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
