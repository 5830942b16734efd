package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The part of the app's process start that Robolectric leaves out, as a rule for the run and the
 * tests: before the test, each content provider that the manifest declares is installed, as
 * Android installs them when the process starts (lifecycle-process's initializer among them, which
 * makes ProcessLifecycleOwner follow the activities). Robolectric keeps ProcessLifecycleOwner from
 * one test to the next, while each test is a new process: after the test it is put back as new.
 */
public class ProcessStart extends ExternalResource {

    @Override
    protected void before() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    @Override
    protected void after() {
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        Object[][] fresh = {{"mRegistry", new LifecycleRegistry(owner)}, {"mStartedCounter", 0},
                {"mResumedCounter", 0}, {"mPauseSent", true}, {"mStopSent", true}};
        try {
            for (Object[] value : fresh) {
                Field field = ProcessLifecycleOwner.class.getDeclaredField((String) value[0]);
                field.setAccessible(true);
                field.set(owner, value[1]);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sends the app to the background by stopping its one started activity, past the 700 ms that
     * ProcessLifecycleOwner waits, and brings it back by restarting it.
     */
    public static void toBackgroundAndBack(ActivityController<?> activity) {
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.restart().resume();
    }
}
