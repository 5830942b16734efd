/*
 * Base binding for a list screen with a back button, a TemplateView, a ConstraintLayout named
 * emptyLayout, top and bottom guidelines, title and subtitle texts, a ScrollView and a
 * RecyclerView. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores each view as given, with no null checks. It adds no methods of its
 * own beyond the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.ads.templatenative.TemplateView;

public abstract class TemplateListBinding extends ViewDataBinding {

    public final AppCompatImageView backButton;

    public final TemplateView templateView;

    public final ConstraintLayout emptyLayout;


    public final Guideline topGuideline;


    public final Guideline bottomGuideline;


    public final AppTextView titleText;


    public final AppTextView subtitleText;


    public final ScrollView scrollContainer;

    public final RecyclerView itemList;

    /**
     * The emptyLayout parameter shares its field's name, so this.emptyLayout is needed to reach
     * the field.
     */
    protected TemplateListBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView backbutton, TemplateView templateview,
            ConstraintLayout emptyLayout, Guideline topguideline,
            Guideline bottomguideline, AppTextView title,
            AppTextView subtitle, ScrollView scrollcontainer, RecyclerView itemlist) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backbutton;
        this.templateView = templateview;
        this.emptyLayout = emptyLayout;
        this.topGuideline = topguideline;
        this.bottomGuideline = bottomguideline;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.scrollContainer = scrollcontainer;
        this.itemList = itemlist;
    }




}
