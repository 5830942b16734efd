package com.peltemex.callrecorder;

/**
 * Layout resources under the names the screens and bindings give them.
 */
public abstract class LayoutRes {

    public static int toolbar_content = R.layout.toolbar_content;
}
