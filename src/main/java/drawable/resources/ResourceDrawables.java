/*
 * Loads drawables by resource id. The first attempt goes through AppCompatResources, on a
 * ContextThemeWrapper when a theme is given; the fallback is ResourcesCompat with the given theme
 * or the resource context's theme. resourceContext supplies the resources, while context is used
 * only to compare package names when an IllegalStateException occurs.
 */
package drawable.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Utilities for drawable resources.
 */
public abstract class ResourceDrawables {
    /**
     * Shared by all threads. It starts true and is only ever set to false, after the first
     * NoClassDefFoundError; from then on every call goes straight to ResourcesCompat.
     */
    private static volatile boolean sCompatEnabled = true;

    // getDrawable 获取Drawable
    public static Drawable getDrawable(Context context, int rId, Resources.Theme theme) {
        return loadDrawable(context, context, rId, theme);
    }

    /**
     * With a null theme, the AppCompat path uses resourceContext unwrapped, and the fallback uses
     * resourceContext.getTheme().
     */
    public static Drawable getDrawable(Context context, Context resourceContext, int rId) {
        return loadDrawable(context, resourceContext, rId, null);
    }

    private static Drawable loadDrawable(Context context, Context resourceContext, @DrawableRes int rId, Resources.Theme theme) {
        try {
            // 开启矢量兼容
            if (sCompatEnabled) {
                return loadVectorDrawable(resourceContext, rId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // 没有该类则赋值为false
            sCompatEnabled = false;
        } catch (IllegalStateException e) {
            // The IllegalStateException is rethrown when both contexts share a package. For
            // another package, the drawable comes from ContextCompat, with no theme applied.
            if (context.getPackageName().equals(resourceContext.getPackageName())) {
                throw e;
            }
            // Drawable from another package: load it through ContextCompat instead.
            return ContextCompat.getDrawable(resourceContext, rId);
        } catch (Resources.NotFoundException e) {
            // Resource id not found here; fall back to loading it from the resources below.
        }
        // Reached when compat is off, after a NoClassDefFoundError, or after a NotFoundException.
        // A null returned by the AppCompat path is passed back directly and does not reach this
        // line.
        return loadFromResources(resourceContext, rId, theme == null ? resourceContext.getTheme() : theme);
    }

    private static Drawable loadFromResources(Context context, @DrawableRes int rId, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), rId, theme);
    }

    private static Drawable loadVectorDrawable(Context context, @DrawableRes int rId, Resources.Theme theme) {
        // 创建上下文代理
        context = theme != null ? new ContextThemeWrapper(context, theme) : context;
        return AppCompatResources.getDrawable(context, rId);
    }

}
