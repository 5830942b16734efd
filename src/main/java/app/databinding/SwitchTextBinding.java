/*
 * Base binding for a row with one Switch and one label text; the constructor forwards the binding
 * component, root and local field count to ViewDataBinding and stores both views as given.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;

public abstract class SwitchTextBinding extends ViewDataBinding {


    public final Switch toggleSwitch;

    public final AppTextView labelText;

    protected SwitchTextBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.Switch toggleswitch, AppTextView labeltext) {
        super(bindingComponent, root, localFieldCount);


        this.toggleSwitch = toggleswitch;

        this.labelText=labeltext;
    }

}
