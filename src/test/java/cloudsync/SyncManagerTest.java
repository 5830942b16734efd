/*
 * Tests SyncManager's uploads of queued recordings to Google Drive and Dropbox against a
 * LocalServer whose URL is passed in through the "dropbox.url" and "drive.url" system properties.
 * Each test resets the SyncManager instance, signs in to both providers with signIn(), queues
 * files, and waits until the server has logged enough requests. It then checks request bodies,
 * headers and the per-file status rows read back through loadFiles. Uploads run off the test
 * thread, so the helpers poll with short sleeps. The events list records the callback calls in
 * order.
 */
package cloudsync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dropbox.core.android.AuthActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cloud.brimeza.AuthCallback;
import cloud.dalvetec.CloudSyncEntity;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Filled by the callback in call order, so tests can compare exact sequences.
     */
    private final List<String> events = new ArrayList<>();
    private final AuthCallback callback = new AuthCallback() {
        @Override
        public void onLogout(SyncAccount account) {
            events.add("logout " + account.provider);
        }

        @Override
        public void onAuthError(int errorCode, String error) {
            events.add("error " + error);
        }

        @Override
        public void onAuthSuccess(SyncAccount account) {
            events.add("signed in " + account.provider + " " + account.accountId);
        }
    };
    private LocalServer server;
    private SyncManager manager;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server, which tearDown stops.
        server = new LocalServer(0);
        System.setProperty("dropbox.url", server.getUrl());
        System.setProperty("drive.url", server.getUrl());
        // Clearing the instance field makes getInstance build a manager for this test's context.
        Field instance = SyncManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = SyncManager.getInstance(activity.getApplicationContext());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signedInServicesReceiveEveryQueuedFileAndDisconnectSignsOut() throws Exception {
        signIn();
        // Drive sign-in reports the account id, while Dropbox reports "(Private)".
        assertEquals(List.of("signed in GOOGLE_DRIVE ann@example.com", "signed in DROP_BOX (Private)"), events);
        File first = recording("first.wav", 3000);
        File second = recording("second.wav", 5000);
        // Each file goes to both providers, so two files give the four requests awaited below.
        manager.enqueueFile(1, first);
        manager.enqueueFile(2, second);
        awaitUploads(4);

        assertArrayEquals(Files.readAllBytes(first.toPath()), upload("/2/files/upload", "first.wav").bytes);
        // The Dropbox bearer token is the access secret from the simulated auth result.
        assertEquals("Bearer dropbox-token", upload("/2/files/upload", "first.wav").headers.getFirst("Authorization"));
        // Passing null skips the name check, because Drive requests carry no Dropbox-API-Arg
        // header.
        assertTrue(upload("/upload/drive/v3/files", null).headers.getFirst("Authorization").contains("ann@example.com"));
        // After successful uploads, every file row has status 1 for both Dropbox and Drive.
        for (CloudSyncEntity entity : files()) {
            assertEquals(1, entity.dbUploadStatus);
            assertEquals(1, entity.gdUploadStatus);
        }

        manager.disconnect(activity, CloudProvider.GOOGLE_DRIVE, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isProviderReady(CloudProvider.GOOGLE_DRIVE));
        manager.enqueueFile(3, recording("third.wav", 100));
        // With Drive signed out, the third file goes only to Dropbox: one more request, five in
        // all, with Dropbox last. The extra 200 ms sleep gives any unwanted Drive upload time to
        // show up.
        awaitUploads(5);
        Thread.sleep(200);
        assertEquals(5, server.requests().size());
        assertEquals("/2/files/upload", server.requests().get(4).path);
        manager.disconnect(activity, CloudProvider.DROP_BOX, callback);
        assertFalse(manager.isProviderReady(CloudProvider.DROP_BOX));
        // The Dropbox logout callback is checked right away, with no looper idling first.
        assertEquals("logout DROP_BOX", events.get(events.size() - 1));
    }

    @Test
    public void refusedUploadLeavesTheFilePendingWithARetryCounted() throws Exception {
        signIn();
        // Only Dropbox uploads are refused, so the Drive upload still succeeds.
        server.refuse("/2/files/upload");
        manager.enqueueFile(1, recording("refused.wav", 100));
        awaitUploads(1);
        // The retry count is written after the refused response, so the test polls up to 100 times
        // at 20 ms.
        for (int i = 0; i < 100 && files().get(0).dbRetryCount == 0; i++) {
            Thread.sleep(20);
        }
        CloudSyncEntity entity = files().get(0);
        // The Dropbox side stays pending at 0 with one retry counted, while Drive shows 1.
        assertEquals(0, entity.dbUploadStatus);
        assertEquals(1, entity.dbRetryCount);
        assertEquals(1, entity.gdUploadStatus);
    }

    /** Signs in to Drive with the stand-in account and to Dropbox with a simulated browser step. */
    private void signIn() {
        GoogleSignIn.accountToPick = "ann@example.com";
        manager.connect(activity, CloudProvider.GOOGLE_DRIVE, callback);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The started sign-in intent is returned as a successful result.
        manager.onActivityResult(45235, Activity.RESULT_OK, signIn);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isProviderReady(CloudProvider.GOOGLE_DRIVE));

        manager.connect(activity, CloudProvider.DROP_BOX, callback);
        AuthActivity.result = new Intent()
                .putExtra(AuthActivity.EXTRA_ACCESS_TOKEN, "oauth2:")
                .putExtra(AuthActivity.EXTRA_ACCESS_SECRET, "dropbox-token")
                .putExtra(AuthActivity.EXTRA_UID, "1");
        // On resume the manager reads the Dropbox result set above, which completes that sign-in.
        manager.onResume();
        assertTrue(manager.isProviderReady(CloudProvider.DROP_BOX));
    }

    private File recording(String name, int size) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // A varying byte pattern, (i * 7) truncated to a byte, makes the byte-for-byte upload
            // comparison meaningful.
            bytes[i] = (byte) (i * 7);
        }
        Files.write(file.toPath(), bytes);
        return file;
    }

    private void awaitUploads(int count) throws InterruptedException {
        // Waits up to 500 times 10 ms, then fails if fewer than count requests have arrived.
        for (int i = 0; i < 500 && server.requests().size() < count; i++) {
            Thread.sleep(10);
        }
        assertTrue(server.requests().size() >= count);
    }

    private LocalServer.Request upload(String path, String name) {
        for (LocalServer.Request request : server.requests()) {
            // A null name matches any request to the path; otherwise the Dropbox-API-Arg header
            // must contain the file name.
            if (request.path.equals(path) && (name == null || request.headers.getFirst("Dropbox-API-Arg").contains(name))) {
                return request;
            }
        }
        throw new AssertionError("no upload to " + path);
    }

    private List<CloudSyncEntity> files() throws InterruptedException {
        List<CloudSyncEntity> files = new ArrayList<>();
        // loadFiles delivers its result later, so the main looper is idled until the list is
        // filled or about 2 seconds have passed.
        manager.loadFiles(files::addAll);
        for (int i = 0; i < 200 && files.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return files;
    }
}
