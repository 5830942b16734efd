/*
 * Base binding for layouts that expose one image view; the constructor forwards the binding
 * component, root and local field count to ViewDataBinding and keeps the image in imageView.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;

    protected ImageOnlyBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView imageview) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageview;
    }


}
