// Stand-in for the bubbles library (com.txusballesteros.bubbles), which no registry serves: told
// when a BubblesManager is ready to show bubbles.
package com.txusballesteros.bubbles;

public interface OnInitializedCallback {
    void onInitialized();
}
