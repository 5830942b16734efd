/*
 * Copies two view ids from the app's generated R class into non-final static fields.
 */
package menu;

import com.peltemex.callrecorder.R;

public abstract class ViewIds {
    public static int viewTitle = R.id.title;
    public static int viewSubtitle = R.id.animated;
}
