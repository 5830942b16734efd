/*
 * Abstract binding for toolbar content that holds a root LinearLayout, an icon and four text views
 * as public final fields. InfoItemBinding fills them from its bindings array, and
 * ToolbarScreenBaseBinding keeps one instance as its nested toolbarContent binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;

public abstract class ToolbarContentBaseBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final AppCompatImageView iconView;
    public final AppTextView titleView;
    public final AppTextView subtitleView;
    public final AppTextView detailView;
    public final AppTextView actionView;

    /**
     * Forwards component, root and field count to ViewDataBinding and stores each view unchanged,
     * with no null checks.
     */
    protected ToolbarContentBaseBinding(Object bindingComponent,
                                        View root,
                                        int localFieldCount,
                                        LinearLayout rootLayout,
                                        AppCompatImageView iconView,
                                        AppTextView titleView,
                                        AppTextView subtitleView,
                                        AppTextView detailView,
                                        AppTextView actionView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.actionView = actionView;
    }

}
