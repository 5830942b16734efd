/*
 * Exposes the views of a grid layout as public final fields: four plain ImageViews, four
 * AppCompatImageView icons, a title and a subtitle, a button and a single guideline. A subclass
 * passes all twelve views once through the protected constructor, and the fields never change
 * after that.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;

public abstract class BaseGridBinding extends ViewDataBinding {

    public final AppButton button;

    public final Guideline guideline;

    /**
     * The images are typed as ImageView, so a subclass may pass any ImageView subclass here.
     */
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final ImageView fourthImage;

    public final AppTextView titleText;

    public final AppTextView subtitleText;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView iconThree;

    public final AppCompatImageView iconFour;

    /**
     * Eight parameters share two types (four ImageView and four AppCompatImageView), so swapping
     * two of them still compiles. Argument order alone ties each view to its field.
     */
    protected BaseGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppButton button, Guideline guideline, ImageView firstImage, ImageView secondImage,
            ImageView thirdImage, ImageView fourthImage, AppTextView titleText,
            AppTextView subtitleText, AppCompatImageView iconOne, AppCompatImageView iconTwo,
            AppCompatImageView iconThree, AppCompatImageView iconFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.guideline = guideline;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
    }
}
