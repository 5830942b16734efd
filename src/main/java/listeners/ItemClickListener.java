package listeners;

import android.view.View;

import model.Recording;

/**
 * Taps on a recording's row: on the row or its play buttons, and on its favorite icon.
 */
public interface ItemClickListener {

    void onItemClick(View view, Recording item, int position);

    void onFavoriteClick(View view, Recording item, int position);
}
