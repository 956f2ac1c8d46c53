/*
 * Robolectric tests, with native graphics, that walk the editor's photo flow: gallery tap, storage
 * permission request 555, picker request 200, crop screen request 203, and the result shown in
 * images123. The helpers must run in order: asked, then cropScreen, then cropped or photo. They
 * pass state through the edit, s and crop fields they set.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CropTest.RealMedia.class)
public class CropTest {

    // Robolectric's getBitmap ignores the Uri (blank 100x100): run the framework's instead.
    @Implements(MediaStore.Images.Media.class)
    public static class RealMedia {
    }

    private EditActivity edit;
    private ShadowActivity s;
    private ShadowActivity.IntentForResult crop;

    // Start screen, frame 5, gallery: the editor asks for storage under request 555.
    private ShadowActivity.PermissionsRequest asked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.frames_grid)).performItemClick(null, 5, 5);
        edit = Robolectric.buildActivity(EditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        s = shadowOf(edit);
        edit.findViewById(R.id.gallery).performClick();
        ShadowActivity.PermissionsRequest p = s.getLastRequestedPermission();
        assertEquals(555, p.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, p.requestedPermissions);
        return p;
    }

    // Then grant 555, picker 200, a 60x40 PNG picked (left half red, right half blue), crop screen 203.
    private CropImageActivity cropScreen() throws Exception {
        ShadowActivity.PermissionsRequest p = asked();
        // Grant results of 0 are PackageManager.PERMISSION_GRANTED for both permissions.
        edit.onRequestPermissionsResult(555, p.requestedPermissions, new int[]{0, 0});
        ShadowActivity.IntentForResult picker = s.getNextStartedActivityForResult();
        assertEquals(200, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File png = File.createTempFile("pic", ".png");
        FileOutputStream out = new FileOutputStream(png);
        // The bitmap is erased to blue, then red is drawn only inside a clip of columns 0..29, so
        // the left half is red and the right half blue.
        Bitmap picked = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        Canvas left = new Canvas(picked);
        left.clipRect(0, 0, 30, 40);
        left.drawColor(Color.RED);
        picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The picker's reply is delivered as an activity result with the file Uri as its data, and
        // that makes the editor start the crop screen.
        s.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        crop = s.getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        return Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
    }

    /**
     * Requires the crop screen to have finished. It then hands that screen's result code and
     * intent back to the editor as the reply to request 203, and returns the photo view's
     * drawable.
     */
    private Object photo(CropImageActivity c) {
        assertTrue(c.isFinishing());
        s.receiveResult(crop.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        return ((ImageView) edit.findViewById(R.id.images123)).getDrawable();
    }

    private Bitmap cropped(CropImageActivity c) {
        ArrayList<View> v = new ArrayList<>();
        // Finds the button by its visible text, Crop, and clicks it; photo then requires that this
        // has finished the crop screen.
        c.getWindow().getDecorView().findViewsWithText(v, "Crop", View.FIND_VIEWS_WITH_TEXT);
        v.get(0).performClick();
        return ((BitmapDrawable) photo(c)).getBitmap();
    }

    // A finger dragged over the crop screen's picture, from one picture pixel to another.
    private void drag(CropImageActivity c, float fromX, float fromY, float toX, float toY) {
        ViewGroup root = (ViewGroup) ((ViewGroup) c.findViewById(android.R.id.content)).getChildAt(0);
        ImageView picture = (ImageView) root.getChildAt(0);
        float[] p = {fromX, fromY, toX, toY};
        // The image matrix turns bitmap pixels into view coordinates, so callers give drag points
        // in picture pixels whatever the on-screen scale.
        picture.getImageMatrix().mapPoints(p);
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, p[2], p[3], 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p[2], p[3], 0));
    }

    /**
     * The blue quarter is the bottom-right 30x20 region of the 60x40 picture, and both of its
     * corners must be blue.
     */
    private void assertBlueQuarter(Bitmap shown) {
        assertEquals("30x20", shown.getWidth() + "x" + shown.getHeight());
        assertEquals(Color.BLUE, shown.getPixel(0, 0));
        assertEquals(Color.BLUE, shown.getPixel(29, 19));
    }

    @Test
    public void croppedPictureShowsInThePhoto() throws Exception {
        Bitmap whole = cropped(cropScreen());
        assertEquals("60x40", whole.getWidth() + "x" + whole.getHeight());
        CropImageActivity c = cropScreen();
        drag(c, 0, 0, 30, 20);       // top-left corner to the middle
        // Dragging the top-left corner to (30, 20) leaves x 30..60 and y 20..40, which lies inside
        // the blue right half.
        assertBlueQuarter(cropped(c));
        // Here the window shrinks to the top-left quarter, then is moved from its centre (15, 10)
        // by +85, +90. It stops at the picture's edge, covering 30..60 by 20..40, the blue quarter
        // again.
        c = cropScreen();
        drag(c, 60, 40, 30, 20);     // bottom-right corner to the middle: the red quarter
        drag(c, 15, 10, 100, 100);   // the whole window, stopped at the picture's edge
        assertBlueQuarter(cropped(c));
    }

    @Test
    public void deniedOrCutOffPermissionOpensNoPickerAndAsksNoMoreUntilTheNextTap() {
        ShadowActivity.PermissionsRequest p = asked();
        // Covers a denial of both permissions (-1 is PERMISSION_DENIED) and an empty result, which
        // is what an interrupted request delivers.
        for (int[] result : new int[][]{{-1, -1}, {}}) {
            while (s.getNextStartedActivityForResult() != null) { } // screens started so far
            ShadowToast.reset();
            edit.onRequestPermissionsResult(555, p.requestedPermissions, result);
            // The same request object still being the last one means the editor asked nothing
            // further after the refusal.
            assertSame(p, s.getLastRequestedPermission());
            assertNull(s.getNextStartedActivityForResult());
            assertEquals("Storage permission is needed to pick a photo", ShadowToast.getTextOfLatestToast());
            edit.findViewById(R.id.gallery).performClick();
            // A new tap asks again, and p is reassigned so the next pass answers the new request.
            assertNotSame(p, p = s.getLastRequestedPermission());
        }
    }

    @Test
    public void cancelledCropKeepsThePhoto() throws Exception {
        CropImageActivity c = cropScreen();
        Object before = ((ImageView) edit.findViewById(R.id.images123)).getDrawable();
        // A back press cancels the crop, and the photo must keep the very same drawable instance.
        c.onBackPressed();
        assertSame(before, photo(c));
    }
}
