/*
 * Reports a tap on a row: its view, item object and position.
 */
package listeners;

import android.view.View;

public interface GenericItemClickListener {
    void onItemClick(View view, Object object, int position);
}
