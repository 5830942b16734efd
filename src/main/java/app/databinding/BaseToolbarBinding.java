/*
 * Holds the views of a screen with an AppBarLayout, a Toolbar, a gradient title and a FrameLayout
 * for content. They are public final fields that a subclass sets once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppGradientTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseToolbarBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final FrameLayout contentContainer;

    public final Toolbar toolbar;

    public final AppGradientTextView titleText;

    /**
     * Each argument is stored as given, with no null check, so the subclass must cast the mapped
     * views to these exact types.
     */
    protected BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, FrameLayout contentContainer, Toolbar toolbar,
            AppGradientTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
