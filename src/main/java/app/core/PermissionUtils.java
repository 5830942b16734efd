/*
 * Checks the runtime permissions the recorder depends on: phone state, audio recording, contacts,
 * media or storage access, and on Android 13 and later notifications. getMissingPermissions
 * returns the ungranted ones so they can be requested, while hasAllPermissions gives a yes-or-no
 * gate. Each method keeps its own copy of the two API-level lists, so a change to one must be
 * copied into the other.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "deprecation"})
public abstract class PermissionUtils {

    // Entries keep the array order, and below Android M the list is always empty because
    // permissions are granted at install.
    public static List<String> getMissingPermissions(final AppCompatActivity activity) {
        List<String> missingPermissions = new ArrayList<>();
        String[] permissions;
        // Android 13 (TIRAMISU) splits storage reads into per-media permissions and makes posting
        // notifications a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_BASIC_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.POST_NOTIFICATIONS
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        for (String permission : permissions) {
            // The SDK check comes first, so Activity.checkSelfPermission, added in Android M, is
            // never called on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                missingPermissions.add(permission);
        }
        return missingPermissions;
    }

    // Checks the same set as getMissingPermissions, so it is true only while that list is empty.
    public static boolean hasAllPermissions(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = {
                    Manifest.permission.READ_BASIC_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.POST_NOTIFICATIONS
            };
            // Bound must equal the seven entries above, and the loop returns at the first
            // ungranted permission.
            for (int i = 0; i < 7; i++) {
                // ContextCompat's check can run on any API level, so no SDK guard is needed here.
                if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } else {
            String[] permissions = {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // Bound must equal the five entries above.
            for (int i = 0; i < 5; i++) {
                if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
