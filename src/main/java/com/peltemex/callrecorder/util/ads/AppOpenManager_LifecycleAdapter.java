/*
 * Routes process lifecycle events to AppOpenManager. callMethods ignores the ON_ANY pass and calls
 * onStart only for ON_START, and a supplied MethodCallsLogger can refuse a repeat call through
 * approveCall.
 */
package com.peltemex.callrecorder.util.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

  public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
     final AppOpenManager appManager;

     AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
         this.appManager = appOpenManager;
     }

     @Override
     public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
         boolean hasLogger = logger != null;
         if (onAny) {
             return;
         }
         if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.approveCall("onStart", 1))) {
             this.appManager.onStart();
         }
     }
 }
