/*
 * Holds the three views of a coordinator screen (a CoordinatorLayout, a Toolbar and a FrameLayout
 * container) as public final fields that a subclass fills once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCoordinatorBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinator;

    public final Toolbar toolbar;

    public final FrameLayout container;

    /**
     * Views are stored exactly as passed, so the caller must already have cast each one to its
     * field type.
     */
    protected BaseCoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CoordinatorLayout coordinator, Toolbar toolbar, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.container = container;
    }
}
