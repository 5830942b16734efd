/*
 * Shows a date header row: the constructor looks up the title TextView once, and bind stores the
 * item through the base holder, then writes the header's title as plain text through
 * TextFormatter.
 */
package app.ui.holders;

import android.view.View;
import android.widget.TextView;

import app.core.TextFormatter;

import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.LayoutRes;

import base.BaseItemHolder;

import items.DateHeaderItem;

public class TitleViewHolder extends BaseItemHolder {

    public static final int HEADER_LAYOUT_ID = LayoutRes.item_date_header;

    TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(IdRes.title_text);
    }

    /**
     * Stores the item through bind, then shows the title as plain text.
     */
    public void bind(DateHeaderItem item, final int position) {
        super.bind(item, position);
        TextFormatter.setPlainText(item.getTitle(), titleView);
    }
}
