/*
 * Routes every message from the logging tree to the CrashLogger method that matches its Android
 * log priority, but only while CrashLogger reports itself enabled. Messages whose priority matches
 * none of the six standard levels are dropped.
 */
package app.core;

import android.util.Log;

import crash.CrashLogger;

import logging.Logger;

public class CrashlyticsLogTree extends Logger.LogTree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // isEnabled is checked for each message, so turning CrashLogger on or off takes effect
        // from the next logged line.
        switch (priority) {
            case Log.ERROR:
                if (CrashLogger.isEnabled()) {
                    CrashLogger.logError(tag, message, t);
                }
                break;
            case Log.WARN:
                if (CrashLogger.isEnabled()) {
                    CrashLogger.logWarn(tag, message, t);
                }
                break;
            case Log.INFO:
                if (CrashLogger.isEnabled()) {
                    CrashLogger.logInfo(tag, message, t);
                }
                break;
            case Log.DEBUG:
                if (CrashLogger.isEnabled()) {
                    CrashLogger.logDebug(tag, message, t);
                }
                break;
            case Log.VERBOSE:
                if (CrashLogger.isEnabled()) {
                    CrashLogger.logVerbose(tag, message, t);
                }
                break;
            case Log.ASSERT:
                if (CrashLogger.isEnabled()) {
                    CrashLogger.logAssert(tag, message, t);
                }
                break;
            // Priorities outside Log.VERBOSE through Log.ASSERT fall here and are ignored.
            default:
        }
    }
}
