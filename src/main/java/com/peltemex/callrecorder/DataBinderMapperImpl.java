/*
 * Maps layout resource ids to data-binding classes. A static table turns each of 24 layout ids
 * into a local index from 1 to 24. getDataBinder then checks that the root view's tag equals
 * "layout/<name>_0" and builds that layout's binding, throwing when the tag is missing or wrong.
 * Layout ids not in the table give null. getLayoutId maps a tag string back to an id by reflection
 * on Layouts, and collectDependencies returns two other mappers as dependencies.
 */
package com.peltemex.callrecorder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.DetailBindingImpl;
import app.databinding.FormBindingImpl;
import app.databinding.FrameBindingImpl;
import app.databinding.GridBindingImpl;
import app.databinding.InfoItemBinding;
import app.databinding.LottieBinding;
import app.databinding.MainBindingImpl;
import app.databinding.RecordingCardAltBinding;
import app.databinding.RecordingCardBinding;
import app.databinding.RecyclerBinding;
import app.databinding.RelativeImageTextBinding;
import app.databinding.RowBindingImpl;
import app.databinding.SettingsBinding;
import app.databinding.SwitchSettingsLayoutBinding;
import app.databinding.SwitchTextLayoutBinding;
import app.databinding.TemplateAdLayoutBinding;
import app.databinding.ToolbarBindingImpl;
import app.databinding.ToolbarFormBinding;
import app.databinding.ToolbarScreenBinding;
import app.databinding.WebViewCheckBoxBinding;
import app.databinding.BubbleBinding;
import app.databinding.CoordinatorBindingImpl;
import databinding.IntroAboutBindingImpl;
import databinding.IntroAccessibilityBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for keys it lacks, and both lookups below treat 0 as not one of
     * these layouts.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(24);

    static {
        // Keys are resource ids from Layouts; values are the case labels in getDataBinder, so a
        // new layout needs both an entry here and a matching case there.
        layoutIds.put(Layouts.activity_detail, 1);
        layoutIds.put(Layouts.activity_feedback, 2);
        layoutIds.put(Layouts.activity_main, 3);
        layoutIds.put(Layouts.activity_settings, 4);
        layoutIds.put(Layouts.activity_splash, 5);
        layoutIds.put(Layouts.bubble_layout, 6);
        layoutIds.put(Layouts.fragment_favorites, 7);
        layoutIds.put(Layouts.fragment_feedback, 8);
        layoutIds.put(Layouts.fragment_home, 9);
        layoutIds.put(Layouts.fragment_records, 10);
        layoutIds.put(Layouts.fragment_setting, 11);
        layoutIds.put(Layouts.intro_about, 12);
        layoutIds.put(Layouts.intro_accessibility, 13);
        layoutIds.put(Layouts.intro_notification, 14);
        layoutIds.put(Layouts.intro_permissions, 15);
        layoutIds.put(Layouts.intro_power_optimization, 16);
        layoutIds.put(Layouts.intro_system_alert, 17);
        layoutIds.put(Layouts.intro_webview, 18);
        layoutIds.put(Layouts.item_drawer, 19);
        layoutIds.put(Layouts.item_drawer_header, 20);
        layoutIds.put(Layouts.item_drawer_switch, 21);
        layoutIds.put(Layouts.item_recording_incoming, 22);
        layoutIds.put(Layouts.item_recording_outgoing, 23);
        layoutIds.put(Layouts.toolbar_content, 24);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 fits the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new org.twinone.androidwizard.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: the activity_main id maps to 3, while an id absent from the table reads 0 and
        // falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The root tag is how a binding confirms which layout the view came from, so an
            // untagged root of a known layout cannot be bound.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws, so the null at the end is reached
            // only for layout ids absent from the table.
            switch (localizedLayoutId) {
                case 1: {
                    // Only the single "_0" tag is accepted for each layout; the binding class for
                    // a case need not follow the layout name, as activity_detail gets
                    // FrameBindingImpl here.
                    if ("layout/activity_detail_0".equals(tag)) {
                        return new FrameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_feedback_0".equals(tag)) {
                        return new ToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new CoordinatorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new LottieBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/bubble_layout_0".equals(tag)) {
                        return new BubbleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bubble_layout is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/fragment_favorites_0".equals(tag)) {
                        return new RecyclerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/fragment_feedback_0".equals(tag)) {
                        return new ToolbarFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
                }
                // fragment_home binds to TemplateAdLayoutBinding, and several later layouts also
                // use classes whose names differ from the layout, so change a case and its table
                // entry together.
                case 9: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new TemplateAdLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/fragment_records_0".equals(tag)) {
                        return new ToolbarScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_records is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/fragment_setting_0".equals(tag)) {
                        return new SettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/intro_about_0".equals(tag)) {
                        return new IntroAboutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for intro_about is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/intro_accessibility_0".equals(tag)) {
                        return new IntroAccessibilityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for intro_accessibility is invalid. Received: " + tag);
                }
                // intro_notification uses DetailBindingImpl, not a class with an intro name; look
                // up the class by case here rather than by layout name.
                case 14: {
                    if ("layout/intro_notification_0".equals(tag)) {
                        return new DetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for intro_notification is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/intro_permissions_0".equals(tag)) {
                        return new GridBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for intro_permissions is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/intro_power_optimization_0".equals(tag)) {
                        return new FormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for intro_power_optimization is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/intro_system_alert_0".equals(tag)) {
                        return new RowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for intro_system_alert is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/intro_webview_0".equals(tag)) {
                        return new WebViewCheckBoxBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for intro_webview is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/item_drawer_0".equals(tag)) {
                        return new RelativeImageTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_drawer is invalid. Received: " + tag);
                }
                // item_drawer_header gets SwitchSettingsLayoutBinding, and item_drawer_switch
                // below gets SwitchTextLayoutBinding; the two are easy to swap by mistake.
                case 20: {
                    if ("layout/item_drawer_header_0".equals(tag)) {
                        return new SwitchSettingsLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_drawer_header is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/item_drawer_switch_0".equals(tag)) {
                        return new SwitchTextLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_drawer_switch is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/item_recording_incoming_0".equals(tag)) {
                        return new RecordingCardAltBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recording_incoming is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/item_recording_outgoing_0".equals(tag)) {
                        return new RecordingCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recording_outgoing is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/toolbar_content_0".equals(tag)) {
                        return new InfoItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_content is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * No layout here builds one binding from several root views, so this returns null in every
     * case; a known layout still throws when its first view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any table lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views are not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout of a root tag such as "layout/activity_main_0", by its name in {@link Layouts};
     * 0 for a tag of no layout here.
     */
    @Override
    public int getLayoutId(String tag) {
        // Example: "layout/intro_about_0" passes both checks; with "layout/" 7 characters long and
        // the tag 20, substring(7, 18) gives the field name "intro_about".
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // getField finds only public fields of Layouts, and getInt(null) reads a static one; a
            // name with no such field throws NoSuchFieldException, which is caught and gives 0.
            return Layouts.class.getField(tag.substring("layout/".length(), tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** Binding id 0 stands for every property; the layouts here name no other. */
    @Override
    public String convertBrIdToString(int id) {
        // Any id other than 0 gives null.
        return id == 0 ? "_all" : null;
    }
}
