/*
 * Base binding for a row with an icon, a containing RelativeLayout and a label text. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * stores the three views, taking the icon first.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;

public abstract class RelativeTextBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final RelativeLayout contentLayout;

    public final AppTextView labelText;

    protected RelativeTextBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView iconview, RelativeLayout contentlayout, AppTextView labeltext) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconview;

        this.contentLayout = contentlayout;
        this.labelText = labeltext;

    }

}
