/*
 * Abstract binding for a settings screen that holds nine views as public final fields: two
 * LinearLayouts, a NestedScrollView, four SwitchCompat toggles, and a title and description text.
 * SettingsBinding resolves them from its bindings array and passes them to the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout optionsLayout;
    public final SwitchCompat firstSwitch;
    public final SwitchCompat secondSwitch;
    public final SwitchCompat thirdSwitch;
    public final SwitchCompat fourthSwitch;
    public final AppTextView titleView;
    public final AppTextView descriptionView;

    /**
     * Forwards component, root and local field count to ViewDataBinding, then stores each view as
     * given. There are no null checks, so an absent view leaves its field null.
     */
    protected SettingsBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  LinearLayout rootLayout,
                                  NestedScrollView scrollView,
                                  LinearLayout optionsLayout,
                                  SwitchCompat firstSwitch,
                                  SwitchCompat secondSwitch,
                                  SwitchCompat thirdSwitch,
                                  SwitchCompat fourthSwitch,
                                  AppTextView titleView,
                                  AppTextView descriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.optionsLayout = optionsLayout;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

}
