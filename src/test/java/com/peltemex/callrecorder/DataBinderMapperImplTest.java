/*
 * Checks the data binding layer. Every layout listed in Layouts must inflate to a binding whose
 * public fields are set, an included layout must get its own nested binding, the recording card
 * must format a bound recording, and the mapper must accept only the layouts and root tags it
 * knows.
 */
package com.peltemex.callrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import app.databinding.InfoItemBinding;
import app.databinding.RecordingCardBinding;
import app.databinding.ToolbarScreenBinding;
import model.Recording;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /**
     * Wrapping the application in the app theme lets layouts that use theme attributes inflate
     * outside an activity.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyLayoutInflatesToItsBindingWithItsViews() throws Exception {
        // Every public field of Layouts is treated as a layout id, so a new constant added there
        // is tested automatically.
        for (java.lang.reflect.Field field : Layouts.class.getFields()) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), null, false);
            assertNotNull(field.getName(), binding);
            // Binding the root again must return the same instance, which shows the binding is
            // kept on the root view and not created anew.
            assertSame(field.getName(), binding, DataBindingUtil.bind(binding.getRoot()));
            // Every public field of the binding, whether a view or a nested binding, must be
            // non-null; the layout and field names appear in the failure message.
            for (java.lang.reflect.Field view : binding.getClass().getFields()) {
                assertNotNull(field.getName() + "." + view.getName(), view.get(binding));
            }
        }
    }

    @Test
    public void includedLayoutGetsItsOwnBinding() {
        // The layout and binding names differ, so this cast depends on the mapper returning
        // ToolbarScreenBinding for fragment_records.
        ToolbarScreenBinding binding = DataBindingUtil.inflate(inflater, Layouts.fragment_records, null, false);
        assertTrue(binding.toolbarContent instanceof InfoItemBinding);
        assertEquals(IdRes.toolbarTitle, binding.toolbarContent.titleView.getId());
    }

    @Test
    public void recordingCardShowsTheBoundRecording() {
        RecordingCardBinding binding = DataBindingUtil.inflate(inflater, Layouts.item_recording_outgoing, null, false);
        Recording recording = new Recording();
        recording.setAudioSizeInKb(1536);
        recording.setDuration(65000);
        recording.setDate(new Date(0));
        binding.setRecording(recording);
        binding.executePendingBindings();
        // 1536 KB divided by 1024 gives 1.5 MB, and 65000 ms is 65 s, shown as 01:05.
        assertEquals("1.5 MB", binding.sizeView.getText().toString());
        assertEquals("01:05", binding.durationView.getText().toString());
        // Only a non-empty date is checked, which leaves the exact format open.
        assertTrue(binding.dateView.getText().length() > 0);
    }

    @Test
    public void mapperAcceptsOnlyItsLayoutsWithTheirOwnRootTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new FrameLayout(RuntimeEnvironment.getApplication());
        // The tag has the form layout/<name>_0, and the mapper compares it against the requested
        // layout id.
        view.setTag("layout/activity_detail_0");
        assertNotNull(mapper.getDataBinder(null, view, Layouts.activity_detail));
        // A layout the mapper does not know gives null and not an exception.
        assertNull(mapper.getDataBinder(null, view, R.layout.bubble_trash));
        view.setTag("layout/activity_main_0");
        // A known layout whose root tag names a different layout is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, Layouts.activity_detail));
        view.setTag(null);
        // A root with no tag at all also throws.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, Layouts.activity_detail));
        assertEquals(Layouts.intro_about, mapper.getLayoutId("layout/intro_about_0"));
        // getLayoutId gives 0 for a tag it does not map, here the same layout that getDataBinder
        // did not know.
        assertEquals(0, mapper.getLayoutId("layout/bubble_trash_0"));
    }
}
