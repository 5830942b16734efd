// Stand-in for the bubbles library (com.txusballesteros.bubbles), which no registry serves: adds
// bubbles to the window as overlays and takes them away again.
package com.txusballesteros.bubbles;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class BubblesManager {

    private final Context context;
    private final OnInitializedCallback initializedCallback;
    private final List<BubbleLayout> bubbles = new ArrayList<>();

    private BubblesManager(Context context, OnInitializedCallback initializedCallback) {
        this.context = context;
        this.initializedCallback = initializedCallback;
    }

    /** Gets ready to show bubbles and then tells the initialization callback, on the main thread. */
    public void initialize() {
        if (initializedCallback != null) {
            new Handler(Looper.getMainLooper()).post(initializedCallback::onInitialized);
        }
    }

    /** Takes every bubble off the window. */
    public void recycle() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        for (BubbleLayout bubble : bubbles) {
            windowManager.removeView(bubble);
            bubble.notifyRemoved();
        }
        bubbles.clear();
    }

    /** Shows the bubble as an overlay with its top left corner at x, y. */
    public void addBubble(BubbleLayout bubble, int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(bubble, params);
        bubbles.add(bubble);
    }

    public static class Builder {

        private final Context context;
        private OnInitializedCallback initializedCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /** The layout shown while a bubble is dragged to be removed; this stand-in drags nothing. */
        public Builder setTrashLayout(int trashLayoutResourceId) {
            return this;
        }

        public Builder setInitializationCallback(OnInitializedCallback callback) {
            initializedCallback = callback;
            return this;
        }

        public BubblesManager build() {
            return new BubblesManager(context, initializedCallback);
        }
    }
}
