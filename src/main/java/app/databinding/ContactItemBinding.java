/*
 * Holds direct references to the views of one contact row, looked up by id from an inflated row
 * view. bind() finds each required child in a fixed order. It stops at the first one that is
 * missing and throws with that view's resource name. On success it passes the found views to the
 * private constructor. The row view itself serves as both rootView and itemLayout, so it must be a
 * RelativeLayout; the class does not extend ViewDataBinding and keeps no pending state.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.IdRes;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContactItemBinding {
    private final RelativeLayout rootView;
    public final AppCompatImageView actionIcon;
    public final CircleImageView avatarImage;
    public final AppTextView timeText;
    public final RelativeLayout itemLayout;
    public final RelativeLayout layoutContainer;
    public final LinearLayout detailsLayout;
    public final AppCompatImageView thumbnailIcon;
    public final AppTextView subtitleText;
    public final AppTextView sizeText;
    public final AppTextView durationText;

    private ContactItemBinding(
            RelativeLayout rootView,
            RelativeLayout layoutContainer,
            LinearLayout detailsLayout,
            AppCompatImageView thumbnailIcon,
            CircleImageView avatarImage,
            AppCompatImageView actionIcon,
            RelativeLayout itemLayout,
            AppTextView durationText,
            AppTextView subtitleText,
            AppTextView sizeText,
            AppTextView timeText
    ){
        this.rootView=rootView;

        this.layoutContainer=layoutContainer;
        this.detailsLayout=detailsLayout;
        this.thumbnailIcon=thumbnailIcon;

        this.avatarImage=avatarImage;
        this.actionIcon=actionIcon;
        this.itemLayout =itemLayout;

        this.durationText =durationText;
        this.subtitleText =subtitleText;
        this.sizeText =sizeText;
        this.timeText =timeText;
    }



    public static ContactItemBinding bind(View view) {
        // Holds the id of the view being looked up, so that after a break it still names the view
        // that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path below it; only
        // when every lookup succeeds does the block return a binding.
        missingId:{
            id=IdRes.layoutContainer;
            RelativeLayout layoutContainer = ViewBindings.findChildViewById(view,id);
            if(layoutContainer==null){
                break missingId;
            }

            id=IdRes.detailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(view,id);
            if(detailsLayout==null){
                break missingId;
            }


            id=IdRes.thumbnailIcon;
            AppCompatImageView thumbnailIcon = ViewBindings.findChildViewById(view,id);
            if(thumbnailIcon==null){
                break missingId;
            }

            id=IdRes.iconImage;

            CircleImageView avatarImage = ViewBindings.findChildViewById(view,id);

            if(avatarImage==null){
                break missingId;
            }
            id=IdRes.actionIcon;
            AppCompatImageView actionIcon = ViewBindings.findChildViewById(view,id);
            if(actionIcon==null){
                break missingId;
            }

            // The row view itself is the item layout, and the cast throws ClassCastException if
            // the inflated root is not a RelativeLayout; it needs no lookup, so it can never
            // trigger the missing-view error.
            RelativeLayout itemLayout = (RelativeLayout) view;

            // The duration text is found under the titleText id.
            id=IdRes.titleText;

            AppTextView durationText = ViewBindings.findChildViewById(view,id);
            if(durationText==null){

                break missingId;
            }

            id=IdRes.subtitleText;

            AppTextView subtitleText = ViewBindings.findChildViewById(view,id);

            if(subtitleText==null){

                break missingId;
            }
            // The size text is found under the timeText id.
            id=IdRes.timeText;

            AppTextView sizeText = ViewBindings.findChildViewById(view,id);

            if(sizeText==null){

                break missingId;
            }
            // The time text is found under the durationText id.
            id=IdRes.durationText;

            AppTextView timeText = ViewBindings.findChildViewById(view,id);

            if(timeText==null){

                break missingId;
            }


            // itemLayout is passed twice, once as the private rootView and once as the public
            // itemLayout field.
            return new ContactItemBinding(
                    itemLayout,

                    layoutContainer,detailsLayout,thumbnailIcon ,

                    avatarImage,actionIcon,itemLayout,

                    durationText,subtitleText,sizeText,timeText
            );
        }

        // id still holds the last id tried, so the message names the first missing view; for
        // example, a row without the detailsLayout child reports that id's resource name.
        String missingId =view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

}
