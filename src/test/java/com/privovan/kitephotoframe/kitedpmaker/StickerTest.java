/*
 * Tests image stickers on the editor frame and the hit testing of a single text sticker. The first
 * test adds two stickers from the sticker list, then uses the pixels of the red delete handle to
 * tell which sticker is in edit mode and where it is while drags move, select, scale and delete
 * them. Every position follows from the frame centre and r, a quarter of the frame's smaller side.
 * The second test lays out a CustomTextView and records its listener calls to check which touches
 * it takes.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    /**
     * Sends one single-pointer event with down and event times of 0 and returns whether the view
     * handled it.
     */
    private static boolean touch(View v, int action, float x, float y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * A down, a move and an up, with the move and up both at the same offset. An offset of (0, 0)
     * acts as a tap.
     */
    private static void drag(View v, float x, float y, float dx, float dy) {
        touch(v, ACTION_DOWN, x, y);
        touch(v, ACTION_MOVE, x + dx, y + dy);
        touch(v, ACTION_UP, x + dx, y + dy);
    }

    // Edit mode draws the red delete handle on the picture's top-left corner.
    private static boolean deleteHandleAt(View v, float x, float y) {
        // The exact pixel must equal opaque red. Coordinates are truncated to int, and a point
        // outside the view makes getPixel throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel((int) x, (int) y) == Color.RED;
    }

    @Test
    public void stickersAreAddedMovedScaledAndDeletedOnTheFrame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.frames_grid)).performItemClick(null, 5, 5);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = edit.findViewById(R.id.recyclerview);
        View button = edit.findViewById(R.id.stkr);
        FrameLayout frame = edit.findViewById(R.id.framelayout123);
        // Children already in the frame are counted, so the two new stickers sit at indices before
        // and before + 1.
        int before = frame.getChildCount();

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        // The sticker list holds 37 items. Clicking the first two rows adds two stickers.
        assertEquals(37, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.image111111).performClick();
        list.getChildAt(1).findViewById(R.id.image111111).performClick();
        button.performClick();
        assertEquals(View.GONE, list.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        StickerView s1 = (StickerView) frame.getChildAt(before);
        StickerView s2 = (StickerView) frame.getChildAt(before + 1);
        // Both start centred, side r * 2 = half the frame's smaller side.
        float cx = frame.getWidth() / 2f, cy = frame.getHeight() / 2f;
        float r = Math.min(cx, cy) / 2;
        // Only the sticker added last shows the handle, so s2 is in edit mode and s1 is not.
        assertTrue(deleteHandleAt(s2, cx - r, cy - r));
        assertFalse(deleteHandleAt(s1, cx - r, cy - r));

        // The drag starts at the centre, where both stickers overlap, and it moves s2, the one in
        // edit mode. Its top-left corner goes from cx - r to cx + 1.5r.
        drag(frame, cx, cy, 2.5f * r, 0);
        assertTrue(deleteHandleAt(s2, cx + 1.5f * r, cy - r));

        // s2 no longer covers the centre, so this drag picks s1 and moves it left by r / 2. s1
        // takes edit mode and s2 loses it.
        drag(frame, cx, cy, -r / 2, 0);
        float x1 = cx - r / 2;
        assertTrue(deleteHandleAt(s1, x1 - r, cy - r));
        assertFalse(deleteHandleAt(s2, cx + 1.5f * r, cy - r));

        // Scale handle dragged outwards from the centre: 1.5 times larger.
        drag(frame, x1 + r, cy + r, r / 2, r / 2);
        assertTrue(deleteHandleAt(s1, x1 - 1.5f * r, cy - 1.5f * r));
        // A touch on the delete handle removes s1 from the frame.
        touch(frame, ACTION_DOWN, x1 - 1.5f * r, cy - 1.5f * r);
        assertEquals(-1, frame.indexOfChild(s1));

        // A tap at cx + 1.75r lies inside s2, which now spans cx + 1.5r to cx + 3.5r, and puts it
        // back in edit mode.
        drag(frame, cx + 1.75f * r, cy, 0, 0);
        assertTrue(deleteHandleAt(s2, cx + 1.5f * r, cy - r));
        // A touch at (1, 1), outside every sticker, takes s2 out of edit mode.
        touch(frame, ACTION_DOWN, 1, 1);
        assertFalse(deleteHandleAt(s2, cx + 1.5f * r, cy - r));
    }

    @Test
    public void textStickerTakesOnlyTouchesOnItsPicture() {
        final CustomTextView v = new CustomTextView(RuntimeEnvironment.getApplication());
        final List<String> calls = new ArrayList<>();
        v.setOperationListener(new CustomTextView.OperationListener() {
            public void onDeleteClick() {
                calls.add("delete");
            }

            public void onEdit(CustomTextView c) {
                calls.add(c == v ? "edit" : "other");
            }

            public void onTop(CustomTextView c) {
                calls.add("top");
            }
        });
        // A 40 x 20 picture inside a 200 x 100 view.
        v.setBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        v.layout(0, 0, 200, 100);
        // Picture scaled to 50 x 25, centred: (75, 37.5) to (125, 62.5).
        assertFalse(touch(v, ACTION_DOWN, 70, 50));
        // A touch inside the picture is taken and reports onEdit with the view itself.
        assertTrue(touch(v, ACTION_DOWN, 76, 39));
        v.setInEdit(true);
        // In edit mode the same point, near the picture's top-left corner, reports a delete
        // instead.
        assertTrue(touch(v, ACTION_DOWN, 76, 39));
        // Exactly two calls: the touch at x = 70 added nothing.
        assertEquals(Arrays.asList("edit", "delete"), calls);

        // With no picture, touches are not taken, and drawing must not throw.
        v.setBitmap(null);
        assertFalse(touch(v, ACTION_DOWN, 100, 50));
        v.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
    }
}
