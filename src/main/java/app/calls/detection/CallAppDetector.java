/*
 * Keeps call-detection rules per app package: activity names, view ids, and texts that mark
 * incoming and ongoing calls. Subclass constructors build one Builder per package and pass it to
 * register. register stores the builder's lists through putEntry and records the package once.
 * Lookups go by exact package name. detectType probes a fixed series of detectors to map a package
 * to an icon resource id.
 */
package app.calls.detection;

import com.peltemex.callrecorder.DrawableRes;
import flavor.AppFlavor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CallAppDetector {

    /**
     * Holds each registered package once, in registration order. hasPackage and detectType read
     * only this list.
     */
    public List packages = new ArrayList<>();
    /**
     * All four maps are keyed by package name. Registering the same package again replaces its
     * lists rather than merging them.
     */
    HashMap<String, List<String>> activities = new HashMap<>();
    HashMap<String, List<String>> viewIds = new HashMap<>();
    HashMap<String, List<String>> incomingTexts = new HashMap<>();
    HashMap<String, List<String>> ongoingTexts = new HashMap<>();
    boolean enabled = true;

    /**
     * Builds each detector afresh and returns the icon of the first one, in the order shown, whose
     * packages contain the name. Only membership is checked, so a detector built with
     * setEnabled(false) still matches. A name no detector lists, null included, gets
     * DrawableRes.other.
     */
    public static int detectType(String packageName) {

        if(new WhatsAppDetector().hasPackage(packageName)){
            return DrawableRes.whatsapp;
        }else if(new ZoomDetector().hasPackage(packageName)){
            return DrawableRes.zoom;
        }else if(new TelegramDetector().hasPackage(packageName)){
            return DrawableRes.telegram;
        }else if(new MessengerDetector().hasPackage(packageName)){
            return DrawableRes.messenger;
        }else if(new SkypeDetector().hasPackage(packageName)){
            return DrawableRes.skype;
        }else if(new SignalDetector().hasPackage(packageName)){
            return DrawableRes.signal;
        }else {
            return DrawableRes.other;
        }

    }

    /**
     * Collects one package's rules. Each add call appends, so duplicates are kept, and packageName
     * stays null unless setPackageName is called.
     */
    public static class Builder {

        String packageName;
        List<String> activityNames = new ArrayList<>();
        List<String> viewIdNames = new ArrayList<>();
        List<String> incomingTexts = new ArrayList<>();
        List<String> ongoingTexts = new ArrayList<>();

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder addViewId(String viewId) {
            viewIdNames.add(viewId);
            return this;
        }


        public Builder addOngoingText(String text) {
            ongoingTexts.add(text);
            return this;

        }

        public Builder addIncomingText(String text) {
            incomingTexts.add(text);
            return this;
        }

        public Builder addActivity(String name) {
            activityNames.add(name);
            return this;
        }


    }

    public CallAppDetector register(Builder builder) {
        // putEntry stores the builder's own list objects, not copies, so later changes to that
        // builder show through here.
        putEntry(builder.packageName, builder.activityNames, builder.viewIdNames, builder.incomingTexts, builder.ongoingTexts);
        if (!packages.contains(builder.packageName))
            packages.add(builder.packageName);
        return this;
    }

    /**
     * Returns null for a package that was never registered.
     */
    public List getIncomingTexts(String packageName) {

        return incomingTexts.get(packageName);
    }

    public List getOngoingTexts(String packageName) {
        return ongoingTexts.get(packageName);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasPackage(String packageName) {
        return packages.contains(packageName);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public CallAppDetector(AppFlavor appFlavor) {

    }

    public void putEntry(String packageName, List<String> activities, List<String> viewIds, List<String> incomingTexts, List<String> ongoingTexts) {
        this.activities.put(packageName, activities);
        this.viewIds.put(packageName, viewIds);
        this.incomingTexts.put(packageName, incomingTexts);
        this.ongoingTexts.put(packageName, ongoingTexts);
    }


}
