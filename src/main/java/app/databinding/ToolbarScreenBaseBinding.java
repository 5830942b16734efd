/*
 * Abstract binding for a screen with an app bar, toolbar, search field and list. It holds eleven
 * views and one nested ToolbarContentBaseBinding as public final fields. ToolbarScreenBinding
 * resolves them, including the included toolbar content binding, and passes them to the protected
 * constructor, which forwards component, root and field count to ViewDataBinding before storing
 * each one.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widgets.AppTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarScreenBaseBinding extends ViewDataBinding {

    /**
     * ToolbarScreenBinding fills this from slot 11, the container id.
     */
    public final FrameLayout container;
    public final AppBarLayout appBar;
    public final AppCompatImageView iconView;
    public final ConstraintLayout contentLayout;
    public final AppCompatEditText searchField;
    public final Guideline startGuide;
    public final Guideline endGuide;
    public final AppTextView titleView;
    public final AppTextView subtitleView;
    public final RecyclerView recyclerView;
    /**
     * ToolbarScreenBinding fills this from slot 1, the view its include table names as the parent
     * of the toolbar content layout, and clears its tag.
     */
    public final Toolbar toolbar;
    /**
     * Nested binding for the included toolbar content layout; ToolbarScreenBinding checks its hasPendingBindings()
     * and calls its invalidateAll() together with its own.
     */
    public final ToolbarContentBaseBinding toolbarContent;

    /**
     * Stores the arguments as given with no null checks. toolbarContent must be non-null for
     * ToolbarScreenBinding, whose pending check and invalidateAll() call into it.
     */
    protected ToolbarScreenBaseBinding(Object bindingComponent,
                                       View root,
                                       int localFieldCount,
                                       FrameLayout container,
                                       AppBarLayout appBar,
                                       AppCompatImageView iconView,
                                       ConstraintLayout contentLayout,
                                       AppCompatEditText searchField,
                                       Guideline startGuide,
                                       Guideline endGuide,
                                       AppTextView titleView,
                                       AppTextView subtitleView,
                                       RecyclerView recyclerView,
                                       Toolbar toolbar,
                                       ToolbarContentBaseBinding toolbarContent) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.appBar = appBar;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.searchField = searchField;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarContent = toolbarContent;
    }
}
