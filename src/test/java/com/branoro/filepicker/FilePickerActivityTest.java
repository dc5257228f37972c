/*
 * Three tests drive FilePickerAcitivty under Robolectric with read permission granted and a test
 * media store installed. The first lists documents and sends the picked one, the second keeps a
 * selection through a recreate, and the third sorts a folder that has vanished. A loop on the main
 * looper waits until the media-store query, which runs on a worker thread, has shown the list.
 * layOut gives a list a fixed 480 by 800 size so that it builds its rows, and texts flattens a
 * row's texts so that rows can be matched by the names they show.
 */
package com.branoro.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.DeviceMediaStore;
import com.branoro.filepicker.activity.FilePickerAcitivty;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Picking a file: the picker's documents page lists the documents of the device's media store, a
 * tapped row is selected, and Send hands its path back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilePickerActivityTest {

    @Test
    public void listsTheDevicesDocumentsAndSendsThePickedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow application grants read permission outright, so the picker can read storage
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The media store is installed before any file is added to it.
        DeviceMediaStore.install();
        File notes = new File(app.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "Room 3, 10:00".getBytes(StandardCharsets.UTF_8));
        DeviceMediaStore.add(app, notes, "Download");
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The photo goes under DCIM; the documents list below shows exactly one row, so only the
        // text file counts as a document.
        DeviceMediaStore.add(app, photo, "DCIM");

        FilePickerAcitivty picker = Robolectric.buildActivity(FilePickerAcitivty.class).setup().get();
        RecyclerView documents = picker.findViewById(R.id.category_commom_view);
        // Polls at most 100 times at 50 ms, about five seconds, idling the main looper each time
        // so that the query's result posted back to it can run.
        for (int i = 0; i < 100 && documents.getVisibility() != View.VISIBLE; i++) {
            // The page queries the media store on a worker thread.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Robolectric does not lay views out by itself, and a RecyclerView creates its rows only
        // during layout, so without this it would have no children.
        documents.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        documents.layout(0, 0, 480, 800);
        assertEquals(1, documents.getChildCount());
        View row = documents.getChildAt(0);
        assertTrue(texts(row).contains("notes.txt"));

        // Tapping the row selects it; Send then finishes the picker with the selected paths.
        row.performClick();
        picker.findViewById(R.id.file_picker_send).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The expected path is the file's place in the public Download folder, not the cache copy,
        // so the result carries the media store's path.
        File onDevice = new File(android.os.Environment.getExternalStoragePublicDirectory("Download"), "notes.txt");
        assertEquals(Collections.singletonList(onDevice.getAbsolutePath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(FilePickerAcitivty.EXTRA_DATA));
    }

    @Test
    public void thePickedFileStaysPickedWhenTheScreenTurns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DeviceMediaStore.install();
        File notes = new File(app.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "Room 3, 10:00".getBytes(StandardCharsets.UTF_8));
        DeviceMediaStore.add(app, notes, "Download");

        // The controller is kept so the same activity can be recreated later.
        ActivityController<FilePickerAcitivty> controller = Robolectric.buildActivity(FilePickerAcitivty.class).setup();
        RecyclerView documents = controller.get().findViewById(R.id.category_commom_view);
        for (int i = 0; i < 100 && documents.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Laid out first, so that the row to tap exists.
        layOut(documents);
        documents.getChildAt(0).performClick();

        // recreate destroys the activity and builds a new one from its saved state, so the
        // selection must survive that state round trip.
        controller.recreate();
        FilePickerAcitivty picker = controller.get();
        picker.findViewById(R.id.file_picker_send).performClick();
        assertTrue(picker.isFinishing());
        File onDevice = new File(Environment.getExternalStoragePublicDirectory("Download"), "notes.txt");
        assertEquals(Collections.singletonList(onDevice.getAbsolutePath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(FilePickerAcitivty.EXTRA_DATA));
    }

    @Test
    public void aFolderRemovedWhileOpenListsEmptyWhenSorted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DeviceMediaStore.install();
        // The folder sits directly on external storage, so the storage page lists it among its top
        // entries.
        File trip = new File(Environment.getExternalStorageDirectory(), "Trip");
        File plan = new File(trip, "plan.txt");
        trip.mkdirs();
        Files.write(plan.toPath(), "Day 1".getBytes(StandardCharsets.UTF_8));

        FilePickerAcitivty picker = Robolectric.buildActivity(FilePickerAcitivty.class).setup().get();
        shadowOf(picker).clickMenuItem(R.id.file_picker_menu_storage);
        // Idling runs the work that the menu click posted, so the storage list is filled before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView files = picker.findViewById(R.id.phone_recycler_view);
        layOut(files);
        for (int i = 0; i < files.getChildCount(); i++) {
            // texts ends each text with a newline, so "Trip\n" at the start picks the row whose
            // first text is the folder name.
            if (texts(files.getChildAt(i)).startsWith("Trip\n")) {
                files.getChildAt(i).performClick();
                break;
            }
        }
        // Laid out again, because opening the folder replaced the list's contents.
        layOut(files);
        assertTrue(texts(files).contains("plan.txt"));

        // Another app removes the folder; sorting reads it again.
        assertTrue(plan.delete() && trip.delete());
        shadowOf(picker).clickMenuItem(R.id.file_picker_menu_sort_time);
        // Sorting reads the folder again; now that it is gone, the list is empty and the screen
        // stays open.
        assertEquals(0, files.getAdapter().getItemCount());
        assertFalse(picker.isFinishing());
    }

    /**
     * Gives the list a fixed 480 by 800 size and lays it out so that it creates its visible rows.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * A TextView gives its text followed by a newline, a ViewGroup joins its children's texts in
     * order, and any other view gives an empty string; a row with texts "notes.txt" and "12 B"
     * gives "notes.txt\n12 B\n".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
