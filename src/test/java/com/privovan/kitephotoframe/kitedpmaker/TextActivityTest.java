/*
 * Tests the text screen opened from the editor. open follows the path from the start screen
 * through the editor's text button to textactivity. The static fields mCurrentView and
 * EditActivity.framelayout are cleared before each test; the tests then read the frame through
 * EditActivity.framelayout. The tests check font, colour and alignment choices and that Done adds
 * a coloured CustomTextView to the frame. They also check that Done with empty text does nothing,
 * that all 36 font cells work, and how CropBitmapTransparency trims a bitmap.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

    @Before
    public void reset() {
        // Both fields are static, so values from an earlier test are cleared; the test that
        // expects mCurrentView to stay null relies on this.
        textactivity.mCurrentView = null;
        EditActivity.framelayout = null;
    }

    private textactivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.frames_grid)).performItemClick(null, 5, 5);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.select_text).performClick();
        Intent i = shadowOf(edit).getNextStartedActivity();
        assertEquals(textactivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(textactivity.class, i).setup().get();
    }

    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void styledTextBecomesColouredStickerOnTheFrame() {
        textactivity t = open();
        FrameLayout frame = EditActivity.framelayout;
        int before = frame.getChildCount();
        EditText et = t.findViewById(R.id.edit_text);
        et.setText("Kite Day");
        Typeface plain = et.getTypeface();
        t.findViewById(R.id.i_text).performClick();
        GridView fonts = t.findViewById(R.id.t_gridview);
        // The font cell is built by calling the adapter directly with no view to reuse, then
        // clicked.
        fonts.getAdapter().getView(4, null, fonts).findViewById(R.id.grid_txt125).performClick();
        assertNotSame(plain, et.getTypeface());

        t.findViewById(R.id.i_color).performClick();
        int colour = (int) t.colors.get(1);
        ((GridView) t.findViewById(R.id.a_gridview)).performItemClick(null, 1, 1);
        assertEquals(colour, et.getCurrentTextColor());

        // The alignment buttons form a cycle: the visible one hides itself when clicked and sets
        // the next alignment, RIGHT, then LEFT, then CENTER. After the third click the first
        // button is visible again.
        int[] ids = {R.id.i_align, R.id.i_align1, R.id.i_align2};
        int[] sides = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL};
        for (int k = 0; k < 3; k++) {
            View b = t.findViewById(ids[k]);
            assertEquals(View.VISIBLE, b.getVisibility());
            b.performClick();
            assertEquals(View.GONE, b.getVisibility());
            assertEquals(sides[k], et.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
        assertEquals(View.VISIBLE, t.findViewById(R.id.i_align).getVisibility());

        t.findViewById(R.id.i_done).performClick();
        assertTrue(t.isFinishing());
        // Done must close the screen and add exactly one child, a CustomTextView, which also
        // becomes mCurrentView.
        assertEquals(before + 1, frame.getChildCount());
        View sticker = frame.getChildAt(before);
        assertTrue(sticker instanceof CustomTextView);
        assertSame(sticker, textactivity.mCurrentView);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = draw(sticker);
        // Counts pixels that exactly match the chosen colour. More than 100 such pixels show that
        // the text was drawn in that colour.
        int hits = 0;
        for (int y = 0; y < shown.getHeight(); y++)
            for (int x = 0; x < shown.getWidth(); x++)
                if (shown.getPixel(x, y) == colour) hits++;
        assertTrue("text pixels: " + hits, hits > 100);
        textactivity.mCurrentView.setInEdit(false);
        // Leaving edit mode must change the drawing, because the handles drawn in edit mode are
        // gone.
        assertFalse("edit mode draws handles", draw(sticker).sameAs(shown));
    }

    @Test
    public void doneWithEmptyTextAddsNothingAndStaysOpen() {
        textactivity t = open();
        int before = EditActivity.framelayout.getChildCount();
        t.findViewById(R.id.i_done).performClick();
        // With empty text, Done keeps the screen open, adds nothing, and leaves mCurrentView null.
        assertFalse(t.isFinishing());
        assertEquals(before, EditActivity.framelayout.getChildCount());
        assertNull(textactivity.mCurrentView);
    }

    @Test
    public void fontGridLoadsAll36Fonts() {
        // Built without an intent, straight from the activity class.
        textactivity t = Robolectric.buildActivity(textactivity.class).setup().get();
        t.findViewById(R.id.i_text).performClick();
        GridView g = t.findViewById(R.id.t_gridview);
        assertEquals(View.VISIBLE, g.getVisibility());
        assertEquals(36, g.getAdapter().getCount());
        Typeface last = t.edit_text.getTypeface();
        for (int p = 0; p < 36; p++) {
            TextView cell = g.getAdapter().getView(p, null, g).findViewById(R.id.grid_txt125);
            // Every cell must preview its own typeface rather than the default one.
            assertNotSame(Typeface.DEFAULT, cell.getTypeface());
            cell.performClick();
            // The first argument is evaluated before the assignment, so each click is compared
            // with the typeface left by the previous one, and last then moves on.
            assertNotSame(last, last = t.edit_text.getTypeface());
        }
    }

    @Test
    public void cropKeepsTheVisibleBoxOrGivesNull() {
        Bitmap b = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap gives null.
        assertNull(textactivity.CropBitmapTransparency(b));
        b.setPixel(3, 2, Color.RED);
        // Alpha 1 already counts as visible. The box runs over x 3..7 and y 2..4, giving 5 x 3
        // with the red pixel at its top-left corner.
        b.setPixel(7, 4, Color.argb(1, 0, 0, 0));
        Bitmap c = textactivity.CropBitmapTransparency(b);
        assertEquals(5, c.getWidth());
        assertEquals(3, c.getHeight());
        assertEquals(Color.RED, c.getPixel(0, 0));
    }
}
