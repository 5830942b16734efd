package listeners;

/**
 * A long press on a row, or a tap on its menu icon, before the row's context menu opens.
 */
public interface ItemLongClickListener {

    void onItemLongClick(int position);
}
