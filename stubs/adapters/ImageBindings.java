// Stand-in for the data binding adapters' ImageViewBindingAdapter (databinding-adapters is not
// served), under the name the app imports.
package adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageBindings {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
