/*
 * Base binding for a settings row with a guideline, an icon, a primary and a secondary Switch, and
 * a primary and a secondary text. The constructor forwards the binding component, root and local
 * field count to ViewDataBinding and stores each view as given. Both switches come before both
 * texts in its parameters, so a subclass must pass them in that order.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;

public abstract class SwitchSettingsBinding extends ViewDataBinding {

    public final Guideline guideline;

    public final AppCompatImageView iconView;

    public final android.widget.Switch primarySwitch;

    public final android.widget.Switch secondarySwitch;

    public final AppTextView primaryText;

    public final AppTextView secondaryText;

    protected SwitchSettingsBinding(Object bindingComponent, View root, int localFieldCount,
            Guideline guideline, AppCompatImageView iconview, android.widget.Switch primaryswitch,
            android.widget.Switch secondaryswitch,AppTextView primarytext,AppTextView secondarytext) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.iconView = iconview;

        this.primarySwitch = primaryswitch;
        this.secondarySwitch = secondaryswitch;

        this.primaryText=primarytext;
        this.secondaryText=secondarytext;
    }

}
