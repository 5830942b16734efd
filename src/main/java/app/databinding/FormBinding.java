/*
 * Declares the view fields of a form screen: an app bar, a toolbar, a gradient title, three text
 * fields, a category spinner, a button bar and a save button. The constructor only forwards the
 * binding component, root and local field count to ViewDataBinding and stores each view it is
 * given. Subclasses decide which inflated view goes into which field. Nothing here checks for
 * null, so a subclass passing a null view leaves that field null.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppEditText;
import com.common.widgets.AppGradientTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FormBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final AppButton saveButton;

    public final AppEditText firstField;

    public final AppEditText secondField;

    public final AppEditText thirdField;

    public final ConstraintLayout formLayout;

    public final AppCompatSpinner categorySpinner;

    public final Toolbar toolbar;

    public final LinearLayoutCompat buttonBar;

    public final AppGradientTextView titleText;

    /**
     * Parameter order differs from field order: the form layout comes after the three text fields,
     * so subclasses must match these positions rather than the field list.
     */
    protected FormBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appbar, AppButton savebutton, AppEditText firsteditext,
            AppEditText seceditext, AppEditText thirdeditext, ConstraintLayout formlayout,
            AppCompatSpinner spinner, Toolbar toolbar, LinearLayoutCompat buttonbar,
            AppGradientTextView titletext) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appbar;
        this.saveButton = savebutton;
        this.firstField = firsteditext;
        this.secondField = seceditext;
        this.thirdField = thirdeditext;
        this.formLayout = formlayout;
        this.categorySpinner = spinner;
        this.toolbar = toolbar;
        this.buttonBar = buttonbar;
        this.titleText = titletext;
    }



}
