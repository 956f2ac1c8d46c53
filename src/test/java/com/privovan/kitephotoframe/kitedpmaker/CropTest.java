package com.privovan.kitephotoframe.kitedpmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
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

    // Start screen, gallery, grant 555, picker 200, a 30x20 PNG picked, crop screen 203.
    private CropImageActivity cropScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.frames_grid)).performItemClick(null, 5, 5);
        edit = Robolectric.buildActivity(EditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        s = shadowOf(edit);
        edit.findViewById(R.id.gallery).performClick();
        ShadowActivity.PermissionsRequest p = s.getLastRequestedPermission();
        assertEquals(555, p.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, p.requestedPermissions);
        edit.onRequestPermissionsResult(555, p.requestedPermissions, new int[]{0, 0});
        ShadowActivity.IntentForResult picker = s.getNextStartedActivityForResult();
        assertEquals(200, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File png = File.createTempFile("pic", ".png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        s.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        crop = s.getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        return Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
    }

    private Object photo(CropImageActivity c) {
        assertTrue(c.isFinishing());
        s.receiveResult(crop.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        return ((ImageView) edit.findViewById(R.id.images123)).getDrawable();
    }

    @Test
    public void croppedPictureShowsInThePhoto() throws Exception {
        CropImageActivity c = cropScreen();
        ArrayList<View> v = new ArrayList<>();
        c.getWindow().getDecorView().findViewsWithText(v, "Crop", View.FIND_VIEWS_WITH_TEXT);
        v.get(0).performClick();
        Bitmap shown = ((BitmapDrawable) photo(c)).getBitmap();
        assertEquals("30x20", shown.getWidth() + "x" + shown.getHeight());
    }

    @Test
    public void cancelledCropKeepsThePhoto() throws Exception {
        CropImageActivity c = cropScreen();
        Object before = ((ImageView) edit.findViewById(R.id.images123)).getDrawable();
        c.onBackPressed();
        assertSame(before, photo(c));
    }
}
