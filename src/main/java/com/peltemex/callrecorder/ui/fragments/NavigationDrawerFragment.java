/*
 * Builds and runs the app's side navigation drawer. It fills a RecyclerView with menu entries,
 * saves which row was picked, and passes the entry's action id up to the hosting activity. The
 * host must implement NavigationDrawerCallbacks, which onAttach enforces. The host must also call
 * setUp with its DrawerLayout and Toolbar before configuration changes or options-menu taps
 * arrive, because both are forwarded to the drawer toggle that setUp creates. The entry list is
 * rebuilt by initMenu from both onCreateView and onResume, and its last two entries depend on a
 * purchase flag read through AppPreferences.
 */
package com.peltemex.callrecorder.ui.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.peltemex.callrecorder.DrawableRes;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.LayoutRes;
import com.peltemex.callrecorder.StringIds;

import app.core.AppPreferences;
import adapters.NavigationAdapter;
import listeners.GenericItemClickListener;
import listeners.MenuItemClickListener;
import items.AdItem;
import models.ContactRecord;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment implements
        MenuItemClickListener, GenericItemClickListener {

    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private NavigationDrawerCallbacks callbacks;

    RecyclerView recyclerView;

    private NavigationAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int selectedPosition = 0;
    private Unbinder unbinder;
    private View containerView;
    private List menuItems;
    private boolean viewDestroyed = false;
    private FrameLayout adContainer;
    private AdView adView;
    private boolean paused = false;

    /**
     * Builds a fresh list on each call, so repeated calls replace the entries instead of adding to
     * them. The adapter and layout manager are also recreated each time. The last constructor
     * argument is the id that selectedItem and refreshFooterItems read through getId: 9 marks the
     * purchase entry, and -1 marks the first row, which sends nothing to the host. Needs
     * recyclerView to be assigned first.
     */
    private void initMenu() {
        menuItems = new ArrayList();

        menuItems.add(new ContactRecord(DrawableRes.ic_inbox_inverse, getString(StringIds.setting_label), 0,
                -1));
        menuItems.add(new ContactRecord(DrawableRes.ic_feedback_inverse, getString(StringIds.drawer_menu_feedback_label),
                1, 6));
        menuItems.add(new ContactRecord(DrawableRes.ic_notification_inverse_ss,
                getString(StringIds.drawer_menu_whatsnews_label),
                1, 5));
        menuItems.add(new ContactRecord(DrawableRes.ic_setting_inverse, getString(StringIds.drawer_menu_settings_label),
                1, 0));
        menuItems.add(new ContactRecord(DrawableRes.ic_social_inverse,
                getString(StringIds.drawer_menu_helpful_apps_label), 1,
                1));
        menuItems.add(new ContactRecord(DrawableRes.ic_privacy_policy_inverse,
                getString(StringIds.drawer_menu_privacy_policy_label), 1,
                2));
        menuItems.add(new ContactRecord(DrawableRes.ic_about_inverse,
                getString(StringIds.drawer_menu_about_label), 1,
                3));
        menuItems.add(new ContactRecord(DrawableRes.ic_like_and_share, getString(StringIds.drawer_menu_rate_share_label),
                1, 4));

        //if oppo is not purchased
        if (!AppPreferences.isOppoPurchased()) {
            menuItems.add(new ContactRecord(DrawableRes.ic_oppo_ads, getString(StringIds.drawer_menu_title_oppo_ads),
                    1, 9));
            menuItems.add(new AdItem());
        }

        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new NavigationAdapter(getActivity(), this);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(defaultItemAnimator);
        adapter.setItems(menuItems);
        recyclerView.setAdapter(adapter);
        // The adapter receives this fragment both in its constructor and as its item click
        // listener, so row clicks come back through onItemClick.
        adapter.setItemClickListener(this);

    }

    /**
     * Hands the purchase entry and any AdItem to adapter.removeItems. The menuItems list itself is
     * not changed, and the next initMenu rebuilds the list from the stored flag.
     */
    public void refreshFooterItems() {
        List footerItems = new ArrayList<>();

        // Collect the entry with action id 9 and the ad item
        for (Object item : menuItems) {
            // && binds tighter than ||, so this reads as either a ContactRecord with id 9 or any
            // AdItem.
            if (item instanceof ContactRecord && ((ContactRecord) item).getId() == 9
                    || item instanceof AdItem) {
                footerItems.add(item);
            }
        }
        // Skips the adapter call when neither footer item is present.
        if (footerItems.size() > 0) {
            adapter.removeItems(footerItems);
        }
    }

    /**
     * Stores the position and redraws every row. The position is saved under the key that onCreate
     * reads back. For example, tapping the first row stores position 0, but its id of -1 means the
     * host is not notified.
     */
    private void selectItem(ContactRecord contactRecord, int position) {
        selectedPosition = position;
        if (adapter != null)
            adapter.notifyDataSetChanged();

        AppPreferences.putInt("selected_navigation_drawer_position",
                position);
        if (callbacks != null) {
            int id = contactRecord.getId();
            if (id != -1) {
                callbacks.onDrawerItemSelected(id);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Indicate that this fragment would like to influence the set of actions
        // in the action bar.
        setHasOptionsMenu(true);
    }

    /**
     * A failed cast is rethrown with a message naming the required interface. This makes a host
     * that does not implement NavigationDrawerCallbacks fail as soon as the fragment attaches.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to -1 when nothing has been saved yet, meaning no row has been chosen.
        selectedPosition = AppPreferences.getInt("selected_navigation_drawer_position", -1);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_navigation_drawer, container, false);
        // The Unbinder is kept so onDestroyView can release the binding. The ad container and the
        // list are looked up by hand.
        unbinder = ButterKnife.bind(this, view);
        adContainer = view.findViewById(IdRes.adContainer);
        recyclerView = view.findViewById(IdRes.drawer_recycler_view);
        // Must come after recyclerView is assigned, because initMenu configures it directly.
        initMenu();

        return view;
    }

    @Override
    public void onDestroy() {
        // The banner is released before the fragment finishes tearing down.
        if (adView != null)
            adView.destroy();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // unbinder is set in onCreateView, which always runs before this.
        unbinder.unbind();
        viewDestroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the host reference makes selectItem skip the callback once the fragment is
        // detached.
        callbacks = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Forward the event to the drawer toggle component.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * fragmentId is the id of the activity view that holds this fragment.
     */
    public void setUp(int fragmentId, Toolbar toolbar, DrawerLayout dl) {
        containerView = getActivity().findViewById(fragmentId);
        drawerLayout = dl;
        drawerLayout.setDrawerShadow(DrawableRes.drawer_shadow, GravityCompat.START);
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                StringIds.navigation_drawer_open, StringIds.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The drawer can report events after the fragment is removed, when getActivity
                // would return null, so those events are ignored.
                if (!isAdded()) return;
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) return;
                getActivity().invalidateOptionsMenu();
            }
        };

        // Posting delays syncState until the drawer has laid out and restored its open or closed
        // state, so the icon matches it.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onMenuItemClick(View view, ContactRecord contactRecord, int position) {

        selectItem(contactRecord, position);
    }

    @Override
    public void onItemClick(View view, Object object, int position) {
        // The clicked object is treated as a ContactRecord and routed through the same path as
        // onMenuItemClick.
        onMenuItemClick(view, (ContactRecord) object, position);
    }

    @Override
    public void onPause() {
        // The banner is paused before the fragment itself pauses.
        if (adView != null)
            adView.pause();
        super.onPause();
        paused = false;
    }

    @Override
    public void onResume() {

        if (adView != null)
            adView.resume();
        super.onResume();
        viewDestroyed = false;

        if (!paused) {
            AppPreferences.isOppoPurchased();
        }

        // Rebuilding the list on every resume lets a change to the purchase flag show when the
        // user returns.
        initMenu();
    }

    /**
     * Receives the action id from selectItem. An entry with id -1 never reaches this method.
     */
    public static interface NavigationDrawerCallbacks {
        void onDrawerItemSelected(int id);
    }
}
