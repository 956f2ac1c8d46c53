/*
 * Tests saving an edited frame and the screens that use saved files, with real native graphics so
 * that pixels can be compared. The Scans shadow replaces the gallery scan and records, for each
 * scan request, whether the file already had content. Before every test, setUp clears
 * FileProvider's static root cache and the static scan log, and deletes the save folder. The
 * helpers open the editor or the creations list, click a view and return the activity that click
 * started, and pull the shared content URI out of a chooser intent. The tests cover a normal save,
 * a save into a folder that cannot exist, sharing and deleting from the creations list, and an
 * empty list.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SaveTest.Scans.class)
public class SaveTest {
    // Records, for each gallery scan the app asks for, whether its file is written by then.
    @Implements(MediaScannerConnection.class)
    public static class Scans {
        /**
         * Static, so it collects calls from any code path within a test. setUp clears it before
         * each test.
         */
        static List<Boolean> written = new ArrayList<>();

        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            // Only the first path is checked. A file that does not exist has length 0, so it is
            // recorded as false.
            written.add(new File(paths[0]).length() > 0);
        }
    }

    /**
     * Evaluated each time JUnit creates the test instance, so it points into the current test's
     * external storage directory.
     */
    File dir = new File(Environment.getExternalStorageDirectory(), "holi Photo Frame");
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new external storage dir, but FileProvider caches its roots statically.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field reached by reflection, hence setAccessible before the
        // map is read and cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // listFiles returns null when the folder is missing or is a plain file, and the loop
        // condition covers that case.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        dir.delete();
        textactivity.mCurrentView = null;
        Scans.written.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    EditActivity openEdit() {
        ((GridView) main.findViewById(R.id.frames_grid)).performItemClick(null, 5, 5);
        return Robolectric.buildActivity(EditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicks the view and returns the activity it started, or null if the click started none.
     */
    static Intent tap(Activity a, View v) {
        v.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A share must be a chooser that wraps an ACTION_SEND intent, whose stream is a content URI
     * rather than a file path.
     */
    static Uri shared(Activity a, View button) {
        Intent chooser = tap(a, button);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri u = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", u.getScheme());
        return u;
    }

    /**
     * Renders the view at its laid-out size. Bitmap.createBitmap throws if the view has zero width
     * or height.
     */
    static Bitmap snap(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    My_Creation_Activity openCreations() {
        return Robolectric.buildActivity(My_Creation_Activity.class, tap(main, main.findViewById(R.id.my_creation))).setup().get();
    }

    @Test
    public void saveWritesFrameJpegWithoutEditBorderAndShowsAndSharesIt() {
        EditActivity edit = openEdit();
        // Adds a sticker so that the editor has something drawn in edit mode. The idle lets posted
        // layout work finish before the snapshot.
        edit.addStrickerView(R.drawable.sticker1);
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout frame = edit.findViewById(R.id.framelayout123);
        Bitmap editing = snap(frame);

        Intent next = tap(edit, edit.findViewById(R.id.f_save));
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        // Exactly one scan must be requested, and the file must already hold data when it is.
        assertEquals(Arrays.asList(true), Scans.written);
        Bitmap jpg = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(frame.getWidth(), jpg.getWidth());
        assertEquals(frame.getHeight(), jpg.getHeight());
        // The top-left pixel of frame f6 is compared with a pixel 3 rows down at the centre of the
        // JPEG. Each channel may differ by 20 to allow for JPEG loss.
        int ring = BitmapFactory.decodeResource(edit.getResources(), R.drawable.f6).getPixel(0, 0);
        int got = jpg.getPixel(jpg.getWidth() / 2, 3);
        assertEquals(Color.red(ring), Color.red(got), 20);
        assertEquals(Color.green(ring), Color.green(got), 20);
        assertEquals(Color.blue(ring), Color.blue(got), 20);
        Bitmap saved = EditActivity.finalEditedBitmapImage;
        // The saved bitmap must differ from the snapshot taken while editing, yet match the frame
        // as drawn after the save.
        assertFalse(editing.sameAs(saved));
        assertTrue(snap(frame).sameAs(saved));

        ImageSaveFinalActivity fin = Robolectric.buildActivity(ImageSaveFinalActivity.class, next).setup().get();
        ImageView shown = fin.findViewById(R.id.final_image);
        // The final screen must display the very bitmap instance that was saved, not a copy of it.
        assertSame(saved, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        assertEquals(files[0].getName(), shared(fin, fin.findViewById(R.id.share_final)).getLastPathSegment());
    }

    @Test
    public void saveThatCannotWriteStaysOnTheEditorAndSaysSo() throws Exception {
        EditActivity edit = openEdit();
        // A plain file is created at the folder's path, so nothing can be saved inside it.
        assertTrue(dir.createNewFile()); // a file where the folder goes: nothing can be written in it
        // A failed save must start no activity, so tap returns null.
        assertNull(tap(edit, edit.findViewById(R.id.f_save)));
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
        assertTrue(Scans.written.isEmpty());
    }

    @Test
    public void myCreationsListsSharesAndDeletesSavedFiles() throws Exception {
        EditActivity edit = openEdit();
        edit.findViewById(R.id.f_save).performClick();
        // The second save comes more than a second after the first, and two separate files are
        // expected.
        Thread.sleep(1100);
        edit.findViewById(R.id.f_save).performClick();
        assertEquals(2, dir.listFiles().length);

        My_Creation_Activity list = openCreations();
        ListView lv = list.findViewById(R.id.creation_list);
        assertEquals(2, lv.getCount());
        // Takes the second row and checks that its share URI names a file that exists in the
        // folder.
        View row = lv.getChildAt(1);
        File file = new File(dir, shared(list, row.findViewById(R.id.share_i)).getLastPathSegment());
        assertTrue(file.exists());
        row.findViewById(R.id.delete_i).performClick();
        assertFalse(file.exists());
        // Deleting must remove both the file on disk and the row from the list.
        assertEquals(1, lv.getCount());
        assertEquals(1, dir.listFiles().length);
    }

    @Test
    public void myCreationsIsEmptyForMissingOrEmptyFolder() {
        // The first pass runs with the folder missing, because setUp deleted it. mkdirs then
        // creates it empty for the second pass, and both passes must show zero rows.
        for (int i = 0; i < 2; i++) {
            assertEquals(0, ((ListView) openCreations().findViewById(R.id.creation_list)).getCount());
            dir.mkdirs();
        }
    }
}
