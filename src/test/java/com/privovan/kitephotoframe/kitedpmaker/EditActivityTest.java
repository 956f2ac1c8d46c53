/*
 * Robolectric tests for the photo editor screen, each reached the way a user gets there: the start
 * screen is built, frame position 5 is tapped, and EditActivity is built from the intent that tap
 * started. The tests check the effects list and its colour matrices, the brightness bar's overlay
 * colour, drag and two-finger gestures on the photo, and that a touch on the frame area closes any
 * open panel. The @Before method leaves the photo view in a field for every test, matrix reads a
 * view's colour matrix, and touch builds multi-pointer events aimed at the frame area.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private EditActivity edit;
    private ImageView photo;

    @Before
    public void openFrameFromStartScreen() {
        // mCurrentView is a static field, so it is cleared here to keep each test from starting
        // with a view left over from an earlier one.
        textactivity.mCurrentView = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.frames_grid);
        // Taps grid position 5 with id 5; no item view is passed. The click is expected to start
        // the editor, whose intent is picked up on the next line.
        grid.performItemClick(null, 5, 5);
        Intent i = shadowOf(main).getNextStartedActivity();
        edit = Robolectric.buildActivity(EditActivity.class, i).setup().get();
        // Runs the tasks posted to the main looper while the editor was being set up, so that the
        // photo view is read only once that work is done.
        shadowOf(Looper.getMainLooper()).idle();
        photo = edit.findViewById(R.id.images123);
    }

    /**
     * Returns the photo's colour matrix as its 20 floats, or null when the view has no colour
     * filter. The cast means any filter that is not a ColorMatrixColorFilter throws
     * ClassCastException.
     */
    private static float[] matrix(ImageView view) {
        ColorMatrixColorFilter filter = (ColorMatrixColorFilter) view.getColorFilter();
        if (filter == null) {
            return null;
        }
        ColorMatrix m = new ColorMatrix();
        filter.getColorMatrix(m);
        return m.getArray();
    }

    @Test
    public void effectButtonTogglesTheListAndEachPreviewAppliesItsOwnEffect() {
        RecyclerView list = edit.findViewById(R.id.recyclerview_effect);
        View button = edit.findViewById(R.id.effect_select1);
        button.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        RecyclerView.Adapter adapter = list.getAdapter();
        // The effect list holds 23 previews, and the loop binds positions 22 down to 0, each into
        // a freshly created holder.
        assertEquals(23, adapter.getItemCount());
        Set<String> seen = new HashSet<>();
        for (int n = 22; n >= 0; n--) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, n);
            ImageView preview = row.itemView.findViewById(R.id.image111111);
            preview.performClick();
            // Clicking a preview must give the photo exactly the same matrix as the preview. A
            // preview without a filter compares null with null.
            assertArrayEquals("effect " + n, matrix(preview), matrix(photo), 0f);
            // Every effect must leave a different matrix on the photo. Arrays.toString of a null
            // matrix gives "null", so at most one effect can clear the filter.
            assertTrue("effect " + n + " repeats", seen.add(Arrays.toString(matrix(photo))));
        }
        // A second click on the same button must hide the list again, which makes the button a
        // toggle.
        button.performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void brightnessBarLightensAbove100AndDarkensBelowMoreTheFurtherAway() {
        SeekBar bar = edit.findViewById(R.id.sb_value);
        edit.findViewById(R.id.brigh_123).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Progress 100 is neutral: it gives a fully transparent overlay. Above 100 the overlay is
        // white with alpha (p - 100) * 255 / 100, so 150 gives 127.5, truncated to 0x7F. Below 100
        // it is black with alpha (100 - p) * 255 / 100, so 99 gives 2.55, truncated to 0x02, and 0
        // gives 0xFF.
        int[] progress = {200, 150, 100, 99, 50, 0};
        int[] overlay = {0xFFFFFFFF, 0x7FFFFFFF, 0x00FFFFFF, 0x02000000, 0x7F000000, 0xFF000000};
        for (int k = 0; k < progress.length; k++) {
            bar.setProgress(progress[k]);
            assertEquals("progress " + progress[k], overlay[k],
                    ((PorterDuffColorFilter) photo.getColorFilter()).getColor());
        }
    }

    /** Sends a touch with one pointer per x, y pair to the frame area, at fram147 coordinates. */
    private void touch(int action, float... xy) {
        // Takes one pointer per x, y pair; a trailing odd value is ignored. Each pointer's id is
        // its index in the list.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int k = 0; k < n; k++) {
            p[k] = new MotionEvent.PointerProperties();
            p[k].id = k;
            p[k].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[k] = new MotionEvent.PointerCoords();
            c[k].x = xy[2 * k];
            c[k].y = xy[2 * k + 1];
        }
        // The obtain arguments after the coordinates are meta state, button state, x and y
        // precision of 1, and zero device id, edge flags, source and flags. Down time and event
        // time are both 0.
        edit.findViewById(R.id.fram147).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void dragMovesThePhotoAndPinchScalesAndRotatesIt() {
        // A one-finger drag from (150, 150) to (180, 190) must move the photo by exactly the
        // finger's offset, which is (30, 40).
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 180, 190);
        touch(MotionEvent.ACTION_UP, 180, 190);
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(40, photo.getTranslationY(), 0.01);

        touch(MotionEvent.ACTION_DOWN, 140, 150);
        // The action code carries pointer index 1 in its pointer-index bits, so this event reports
        // the second finger going down.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                140, 150, 160, 150);
        // The fingers start 20 apart on a horizontal line and end 40 apart on a vertical line.
        // That gives a scale of 40 / 20 = 2 and a turn of 90 degrees. Their midpoint stays at
        // (150, 150), so the translation from the first drag must not change.
        touch(MotionEvent.ACTION_MOVE, 150, 130, 150, 170);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
        assertEquals(30, photo.getTranslationX(), 0.01);
    }

    @Test
    public void touchOnTheFrameClosesEveryPanel() {
        // Each pair is a button id and the panel that button opens: stickers, effects, and the
        // brightness bar.
        int[][] panels = {{R.id.stkr, R.id.recyclerview},
                {R.id.effect_select1, R.id.recyclerview_effect}, {R.id.brigh_123, R.id.sb_value}};
        for (int[] panel : panels) {
            edit.findViewById(panel[0]).performClick();
            assertEquals(View.VISIBLE, edit.findViewById(panel[1]).getVisibility());
            // A touch at (5, 5) on the frame area must hide whichever panel is open.
            touch(MotionEvent.ACTION_DOWN, 5, 5);
            assertEquals(View.GONE, edit.findViewById(panel[1]).getVisibility());
        }
    }
}
