/*
 * Drives the app screen by screen under Robolectric and records each screen as text and a PNG.
 * main points every service URL setting at one LocalServer, runs Screens through JUnit, prints
 * failure traces and exits with 0 or 1. Screens.run starts from the launch intent. For up to ten
 * screens it builds and sets up the activity, lets the main looper run, then prints and draws the
 * screen. It then takes the next activity that the app asked to start.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.LocalServer;

/**
 * Runs the app as Android would, under Robolectric: starts App, installs the manifest's content
 * providers (ProcessStart), launches the manifest's launcher activity (or the activity named by
 * -Dactivity=...), follows the screens that the app opens, and for each prints its activity,
 * toolbar title and visible texts and writes target/screens/N.png.
 * The servers the app talks to are a LocalServer on 127.0.0.1.
 */
public class ScreenRun {

    public static void main(String[] args) throws Exception {
        LocalServer server = new LocalServer(0);
        // Set before any test runs, so each code path that reads one of these properties sends its
        // requests to the local server.
        for (String setting : new String[]{"report.url", "feedback.url", "dropbox.url", "drive.url"}) {
            System.setProperty(setting, server.getUrl());
        }
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Screens.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        // Exit status 1 when any test failed, 0 otherwise; the server is stopped first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screens {

        @Rule
        public final ProcessStart processStart = new ProcessStart();

        @Test
        public void run() throws Exception {
            Intent intent = launchIntent();
            File directory = new File("target/screens");
            directory.mkdirs();
            // Stops after ten screens or when the previous screen started no activity; a null
            // launch intent runs no screen at all.
            for (int screen = 1; intent != null && screen <= 10; screen++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                // Runs the main looper's tasks that fall due within three seconds of fake time, so
                // posted and delayed work lands before the screen is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                Activity activity = controller.get();
                View root = activity.getWindow().getDecorView();
                System.out.println("== " + type.getName());
                Toolbar toolbar = find(root, Toolbar.class);
                System.out.println("toolbar title: " + (toolbar == null ? "(no toolbar)" : toolbar.getTitle()));
                printTexts(root);
                File png = new File(directory, screen + ".png");
                // The bitmap takes the decor view's laid-out size; the class's native graphics
                // mode makes draw produce real pixels.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: " + png);
                // Takes the next intent the app started, or null when there is none, which ends
                // the loop.
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }

        private static Intent launchIntent() {
            String name = System.getProperty("activity");
            // With -Dactivity, the name must be a fully qualified class in the app's package;
            // without it, the manifest's launcher intent is used.
            if (name != null) {
                return new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
            }
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        }

        /**
         * Depth-first, the view itself before its children in order, so the first match wins; null
         * when none matches.
         */
        private static <T extends View> T find(View view, Class<T> type) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    T found = find(((ViewGroup) view).getChildAt(i), type);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private static void printTexts(View view) {
            // isShown is false when this view or any ancestor is not visible, so a hidden subtree
            // is skipped whole.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("text: " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
