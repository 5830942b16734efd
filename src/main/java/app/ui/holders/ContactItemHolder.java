/*
 * Shows one contact row: bindItem sets the icon and plain-text label, and wires a click that
 * reports the bound item and its position to the listener given at construction.
 */
package app.ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ImageLoader;
import app.core.TextFormatter;
import app.databinding.RelativeTextBinding;
import listeners.GenericItemClickListener;
import models.ContactRecord;

public class ContactItemHolder extends RecyclerView.ViewHolder {
    RelativeTextBinding binding;
    GenericItemClickListener listener;
    public ContactItemHolder(RelativeTextBinding binding, GenericItemClickListener clickListener) {
        super(binding.getRoot());
        this.binding = binding;
        listener = clickListener;
    }

    /**
     * A new click listener replaces the old one on every bind.
     */
    public void bindItem(ContactRecord item, int position, int viewType) {
        ImageLoader.setImageResource(itemView.getContext(), item.getIconRes(), binding.iconView);
        TextFormatter.setPlainText(item.getLabel(), binding.labelText);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the check runs at click time, and the item and
                // position are the values captured when this row was last bound.
                if (listener != null)
                    listener.onItemClick(v, item, position);
            }
        });
    }
}
