/*
 * Base binding for a list screen that exposes a container layout, an icon view and a RecyclerView.
 * The constructor forwards the binding component, root and local field count to ViewDataBinding
 * and stores the three views as given, with no null checks.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final RelativeLayout containerLayout;

    public final AppCompatImageView iconView;


    public final RecyclerView recyclerView;

    protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout containerlayout, AppCompatImageView iconview, RecyclerView recyclerview) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerlayout;
        this.iconView = iconview;
        this.recyclerView = recyclerview;
    }


}
