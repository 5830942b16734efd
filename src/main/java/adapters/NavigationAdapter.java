/*
 * Shows the drawer rows that setItems supplies, each record row using its layout id as its view
 * type. onCreateViewHolder inflates record rows through data binding and casts each binding to the
 * holder's binding class, while ad rows use a plain view. Record rows bind through their holders,
 * and ad rows go through HomeAdapter.bindAd, which loads the ad and refreshes this adapter's row.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltemex.callrecorder.Layouts;

import java.util.ArrayList;
import java.util.List;

import app.databinding.RelativeTextBinding;
import app.databinding.SwitchSettingsBinding;
import app.databinding.SwitchTextBinding;
import app.ui.holders.ContactItemHolder;
import app.ui.holders.NativeAdHolder;
import app.ui.holders.SettingsHolder;
import app.ui.holders.ToggleItemHolder;
import items.AdItem;
import listeners.GenericItemClickListener;
import listeners.MenuItemClickListener;
import models.ContactRecord;

/**
 * The drawer's rows. A ContactRecord's type picks its row: 0 the header with the record switches,
 * 1 a menu row, 2 the record toggle; an AdItem is an ad row. Menu row clicks go to the item click
 * listener.
 */
public class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List items = new ArrayList();
    /**
     * Handed to each ContactItemHolder when it is created, not when it is bound.
     */
    private GenericItemClickListener itemClickListener;

    public NavigationAdapter(Activity activity, MenuItemClickListener listener) {
        this.activity = activity;
    }

    public void setItems(List list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItems(List list) {
        items.removeAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holders created before this call keep the listener they were built with, so set it before
     * the list is first shown.
     */
    public void setItemClickListener(GenericItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof AdItem) {
            return NativeAdHolder.viewTypeAd;
        }
        int type = ((ContactRecord) item).getType();
        // Every type other than 0 and 2 gets the menu row. For example, type 1 and type 5 both map
        // to item_drawer.
        return type == 0 ? SettingsHolder.viewTypeSettings : type == 2 ? Layouts.item_drawer_switch : Layouts.item_drawer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == NativeAdHolder.viewTypeAd) {
            return new NativeAdHolder(inflater.inflate(viewType, parent, false));
        }
        // The layout for each view type must produce the binding class it is cast to below, or the
        // cast throws.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        if (viewType == SettingsHolder.viewTypeSettings) {
            return new SettingsHolder((SwitchSettingsBinding) binding);
        }
        if (viewType == Layouts.item_drawer_switch) {
            return new ToggleItemHolder((SwitchTextBinding) binding);
        }
        // Menu rows are the fall-through case, matching getItemViewType's default.
        return new ContactItemHolder((RelativeTextBinding) binding, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // A settings header row matches none of these branches, so nothing is bound to it here.
        if (holder instanceof ContactItemHolder) {
            ((ContactItemHolder) holder).bindItem((ContactRecord) item, position, getItemViewType(position));
        } else if (holder instanceof ToggleItemHolder) {
            ((ToggleItemHolder) holder).bindToggle((ContactRecord) item, position);
        } else if (item instanceof AdItem) {
            // Passes this list, so the loaded-ad callback finds the row's position in this
            // adapter.
            HomeAdapter.bindAd(this, activity, items, holder, (AdItem) item);
        }
    }
}
