/*
 * Exposes a checkbox and a WebView from one layout as public final fields, both set once by a
 * subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppCheckBox;

public abstract class BaseWebBinding extends ViewDataBinding {

    public final AppCheckBox checkBox;

    public final WebView webView;

    protected BaseWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCheckBox checkBox, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.webView = webView;
    }
}
