/*
 * Reports a menu choice on a contact record's row, with its position.
 */
package listeners;

import android.view.View;

import models.ContactRecord;

public interface MenuItemClickListener {
    void onMenuItemClick(View view, ContactRecord contactRecord, int position);
}
