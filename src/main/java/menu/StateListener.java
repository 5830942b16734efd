/*
 * Declares callbacks to restore state from a Bundle, save state into one, and dismiss.
 */
package menu;

import android.os.Bundle;

public interface StateListener {

    void onLoadState(int index, Bundle position);

    void onSaveState(Bundle position);

    void onDismiss();
}
