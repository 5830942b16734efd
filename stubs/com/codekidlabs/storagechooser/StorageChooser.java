// Stand-in for the storage-chooser library (com.codekidlabs.storagechooser), which no registry
// serves: a dialog that lists the folders of the shared storage and hands the chosen one to its
// listener.
package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a chooser whose show lists only the shared storage root and its direct subfolders in a
 * plain AlertDialog, with hidden ones only when showHidden is set. The fragment manager, memory
 * bar, type, custom path, add-folder and theme settings are ignored here, while the real library
 * uses them to shape its own dialog.
 */
public class StorageChooser {

    private final Builder builder;
    private OnSelectListener listener;

    private StorageChooser(Builder builder) {
        this.builder = builder;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        File root = Environment.getExternalStorageDirectory();
        List<String> paths = new ArrayList<>();
        paths.add(root.getAbsolutePath());
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && (builder.showHidden || !file.isHidden())) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        new AlertDialog.Builder(builder.activity)
                .setTitle(builder.content == null ? null : builder.content.overviewHeading)
                .setItems(paths.toArray(new String[0]), (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelect(paths.get(which));
                    }
                })
                .show();
    }

    public interface OnSelectListener {
        void onSelect(String path);
    }

    /** The colours of the chooser; this stand-in shows a plain dialog. */
    public static class Theme {

        public Theme(Context context) {
        }

        public void setScheme(int[] scheme) {
        }
    }

    public static class Builder {

        Activity activity;
        Content content;
        boolean showHidden;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withFragmentManager(FragmentManager fragmentManager) {
            return this;
        }

        public Builder withMemoryBar(boolean memoryBar) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public Builder allowCustomPath(boolean allowCustomPath) {
            return this;
        }

        public Builder allowAddFolder(boolean allowAddFolder) {
            return this;
        }

        public Builder showHidden(boolean showHidden) {
            this.showHidden = showHidden;
            return this;
        }

        public Builder withContent(Content content) {
            this.content = content;
            return this;
        }

        public Builder setTheme(Theme theme) {
            return this;
        }

        public StorageChooser build() {
            return new StorageChooser(this);
        }
    }
}
