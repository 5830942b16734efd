/*
 * Gathers the views of a main screen as public final fields: a DrawerLayout, an AppBarLayout, a
 * Toolbar and a TabLayout, content and navigation FrameLayouts, a nav icon, a menu button and two
 * gradient text views. A subclass sets all ten once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.common.widgets.AppGradientTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class BaseMainBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final FrameLayout contentContainer;

    /**
     * In MainBindingImpl this field receives the layout root, which is slot 0 of the mapped
     * bindings.
     */
    public final DrawerLayout drawerLayout;

    public final FrameLayout navContainer;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final AppCompatImageView navIcon;

    public final AppCompatImageButton menuButton;

    public final AppGradientTextView titleText;

    public final AppGradientTextView subtitleText;

    /**
     * contentContainer and navContainer are both FrameLayout, and titleText and subtitleText are
     * both AppGradientTextView. A swap within either pair still compiles, so parameter order is
     * the only guard.
     */
    protected BaseMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, FrameLayout contentContainer, DrawerLayout drawerLayout,
            FrameLayout navContainer, TabLayout tabLayout, Toolbar toolbar,
            AppCompatImageView navIcon, AppCompatImageButton menuButton,
            AppGradientTextView titleText, AppGradientTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentContainer = contentContainer;
        this.drawerLayout = drawerLayout;
        this.navContainer = navContainer;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.navIcon = navIcon;
        this.menuButton = menuButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
