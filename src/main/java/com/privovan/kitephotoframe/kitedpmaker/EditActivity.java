/*
 * Builds a framed photo and saves it as a picture. The frame comes from the "position" extra; the
 * user's photo is picked, cropped and placed in a touch-movable view; and a seek bar, an effect
 * list, a sticker list and a separate text screen change it. Only one of the three bottom panels
 * (stickers, effects, seek bar) is shown at a time, and a touch on the canvas hides all three and
 * takes stickers out of edit mode. Saving draws framelayout into a bitmap, writes it as a JPEG,
 * keeps its paths in static fields and opens the final screen. Banners load in onCreate, and an
 * interstitial loads two seconds after each resume; it is shown before the text screen and before
 * saving, falling back to Unity Ads, then StartApp.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.privovan.kitephotoframe.kitedpmaker.MultiTouch.MultiTouchListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements InterstitialAdListener so the activity receives callbacks for fbinterstitialAd; of
 * those callbacks, only onInterstitialDismissed does anything.
 */
public class EditActivity extends AppCompatActivity implements InterstitialAdListener{

    TextView text_cancel;

    ImageView gallery_pickup;

    private ImageView image_pickup;
    private int[] images1;
    public static int bright;
    private SeekBar seekBar;
    private ImageView brightnessButton;
    private ImageView selectimage;

    /**
     * Sticker in edit mode, set by setCurrentEdit and onEdit. It is null until the first sticker
     * is added and is never cleared back to null afterwards.
     */
    private StickerView mCurrentView;

    public static ImageView f_save;
    private int Value;

    public static String uri;

    private String path;
    private Bitmap bitmap;
    private int effect;
    private DatagramPacket data;
    Dialog dialog;

    RecyclerView recyclerView;
    RecyclerView recyclerView1;

    /**
     * Of the three lists, data_list1 is filled with stickers and data_list2 with effects in
     * onCreate; datalist is created empty.
     */
    List<data_list> datalist = new ArrayList<>();
    List<data_list1> data_list1 = new ArrayList<>();
    List<data_list2> data_list2 = new ArrayList<>();

    /**
     * Replaced on every loadAds, and set to null on dismissal and in onDestroy. showInterstitial
     * checks it for null before use.
     */
    private InterstitialAd fbinterstitialAd;
    /**
     * Used only for the delayed ad load, so onPause can clear every pending message with a null
     * token without touching anything else.
     */
    private final Handler handler = new Handler();

    // Listener for Unity Ads.
    public final static UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Each callback is empty. The listener only satisfies UnityAds.initialize; readiness is
     * checked by polling UnityAds.isReady in showInterstitial.
     */
    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(final String s) { }

        @Override
        public void onUnityAdsStart(final String s) {

        }

        @Override
        public void onUnityAdsFinish(final String s, final UnityAds.FinishState finishState) { }

        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError unityAdsError, final String s) { }
    }

    // Frame images.
    int[] images = {R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7,
            R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11, R.drawable.f12
            , R.drawable.f13, R.drawable.f14, R.drawable.f15, R.drawable.f16, R.drawable.f17,
            R.drawable.f18,R.drawable.f19,R.drawable.f20,R.drawable.f21,R.drawable.f22,R.drawable.f23,R.drawable.f24,};

    //** Sticker images

    int[] stickerImages = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker5, R.drawable.sticker7,
            R.drawable.sticker8, R.drawable.sticker9, R.drawable.sticker10, R.drawable.sticker11, R.drawable.sticker12, R.drawable.sticker13
            , R.drawable.sticker14, R.drawable.sticker15, R.drawable.sticker16, R.drawable.sticker17, R.drawable.sticker18, R.drawable.sticker19,
            R.drawable.sticker20,R.drawable.sticker21,R.drawable.sticker22,R.drawable.st_1,R.drawable.st_2,R.drawable.st_3,R.drawable.st_4,R.drawable.st_5,
            R.drawable.st_6,R.drawable.st_9,R.drawable.st_10,R.drawable.st_16,R.drawable.st_18,R.drawable.st_19,R.drawable.st_22,R.drawable.st_24,
            R.drawable.st_34,R.drawable.st_41,R.drawable.st_45,R.drawable.st_50,};

    /**
     * Maps a seek bar value to an overlay on the picked photo, with 100 as the neutral point. From
     * 100 up, white is drawn over it with alpha (progress - 100) * 255 / 100, so 125 gives alpha
     * 63 and 200 gives 255. Below 100, black with alpha (100 - progress) * 255 / 100 goes through
     * SRC_ATOP, which tints only pixels the image already covers, darker as the bar nears 0.
     */
    public static PorterDuffColorFilter setBrightness(int progress) {
        if (progress >= 100) {
            int value = (progress - 100) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        } else {
            int value = (100 - progress) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
    }

    //** Effect thumbnails
    int[] effectThumbnails = {R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1
            , R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1
            , R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1
            , R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1, R.drawable.thumb1,};

    private int create_save_image;
    /**
     * Shows the frame picked on the previous screen, drawn from images by the position extra.
     */
    ImageView imageView;

    public static String shareurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second_main);

        /* Banner ads */

        AdLoadBanner1();
        AdLoadBanner2();

        /* Screen 2 UI Code or Setup... */

        // Set Selected Frame
        imageView = findViewById(R.id.f1);
        // Defaults to the first frame when no extra is sent. Values outside 0 to 23 throw
        // ArrayIndexOutOfBoundsException, because images has 24 entries.
        int pos = getIntent().getIntExtra("position", 0);
        imageView.setImageResource(images[pos]);

        image_pickup = findViewById(R.id.images123);
        image_pickup.setOnTouchListener(new MultiTouchListener());

        gallery_pickup = findViewById(R.id.gallery);
        f_save = findViewById(R.id.f_save);

        gallery_pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On API 23 and later this only requests permissions; the picker opens later from
                // onRequestPermissionsResult.
                checkandroidversion();

            }
        });

        ImageView selecttext = findViewById(R.id.select_text);

        selecttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // showInterstitial returns at once, so textactivity starts in the same click
                // whichever ad, if any, appears.
                showInterstitial();

                Intent b = new Intent(EditActivity.this,textactivity.class);
                startActivity(b);

            }
        });


        SeekBar sb_value = findViewById(R.id.sb_value);
        // The listener is attached only after this call, so no filter is applied now. The photo
        // starts unfiltered even though the bar reads 125, which would mean white at alpha 63.
        sb_value.setProgress(125);

        sb_value.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Each move replaces the previous filter rather than adding to it; at exactly 100
                // the filter is white with alpha 0, so the photo looks unchanged.
                image_pickup.setColorFilter(setBrightness(i));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        brightnessButton = findViewById(R.id.brigh_123);
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only opens the bar, never closes it; a second tap while it is visible does
                // nothing. recyclerView1 and recyclerView are assigned further down in onCreate,
                // which works because a click can only arrive after onCreate returns.
                if (sb_value.getVisibility() == View.GONE) {

                    recyclerView1.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    sb_value.setVisibility(View.VISIBLE);
                }
            }
        });

        //****Effect adapter
        recyclerView1 = findViewById(R.id.recyclerview_effect);
        // Button that toggles the effect list.
        ImageView effect_select1 = findViewById(R.id.effect_select1);

        // One list row per thumbnail in effectThumbnails, so the list has 23 rows.
        for (int i = 0; i < effectThumbnails.length; i++) {
            data_list2 dt_list = new data_list2();
            dt_list.setImages2(effectThumbnails[i]);
            data_list2.add(dt_list);
        }

        // Built from the 23 rows filled above, one per effect index that setEffect handles (0 to
        // 22).
        EffectAdapter effectAdapter = new EffectAdapter(this, data_list2);
        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(effectLayoutManager);
        recyclerView1.setAdapter(effectAdapter);

        effect_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening one panel closes the other two, so at most one is visible at a time.
                if (recyclerView1.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.GONE);
                    sb_value.setVisibility(View.GONE);
                    recyclerView1.setVisibility(View.VISIBLE);
                } else {
                    recyclerView1.setVisibility(View.GONE);
                }
            }
        });

        FrameLayout frameArea = findViewById(R.id.fram147);

        // The frame area and framelayout get the same handler, so a touch on either has the same
        // effect.
        frameArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // else-if: a sticker from textactivity leaves edit mode only while this activity
                // has no current sticker.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                } else if (textactivity.mCurrentView != null) {
                    textactivity.mCurrentView.setInEdit(false);
                }

                recyclerView.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.GONE);
                sb_value.setVisibility(View.GONE);

                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });

        // Static, and assigned only here; addStrickerView and the save snapshot both use it, so
        // they rely on onCreate having run.
        framelayout = findViewById(R.id.framelayout123);
        framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                } else if (textactivity.mCurrentView != null) {
                    textactivity.mCurrentView.setInEdit(false);
                }

                recyclerView.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.GONE);
                sb_value.setVisibility(View.GONE);

                return false;
            }
        });

        //***** Sticker adapter

        recyclerView = findViewById(R.id.recyclerview);
        ImageView stickerButton = findViewById(R.id.stkr);

        // One row per entry in stickerImages, so the list has 37 rows.
        for (int i = 0; i < stickerImages.length; i++) {
            data_list1 dt_list = new data_list1();
            dt_list.setImages1(stickerImages[i]);
            data_list1.add(dt_list);

        }
        Sticker_Adpter stickerAdapter = new Sticker_Adpter(this, data_list1);
        LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(stickerLayoutManager);
        recyclerView.setAdapter(stickerAdapter);

        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Same one-panel rule as the effect button: opening stickers hides the effect
                    // list and the seek bar.
                    if (recyclerView.getVisibility() == View.GONE) {
                        recyclerView1.setVisibility(View.GONE);
                        sb_value.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
            }
        });

        // Image save
        f_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ad is requested first, and the save below runs in the same click without
                // waiting for it.
                showInterstitial();

                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                }

                // Unlike the touch handlers, both sticker sources leave edit mode here, not one or
                // the other. The snapshot captures whatever the views draw at that moment.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }

                sb_value.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.GONE);
                if (textactivity.mCurrentView != null) {
                    textactivity.mCurrentView.setInEdit(false);
                }

                // Runs after the panels are hidden and edit mode is cleared, so those states are
                // in place when framelayout is drawn.
                CreateSaveImg();
            }
        });

    }

    /**
     * Container for the photo, the frame and every added sticker; its contents are exactly what a
     * save captures.
     */
    public static FrameLayout framelayout;

    /**
     * Holds the newest snapshot, kept statically and overwritten by each save. It is set even when
     * writing the file then fails.
     */
    public static Bitmap finalEditedBitmapImage;

    /**
     * The snapshot is taken and written before the next screen opens. When the file cannot be
     * written, a message says so and the editor stays open.
     */
    private void CreateSaveImg() {

        // this is frameLayout id for Save Image.
        finalEditedBitmapImage = getMainFrameBitmap(framelayout);
        if (!saveImage(finalEditedBitmapImage)) {
            Toast.makeText(EditActivity.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent k = new Intent(EditActivity.this, ImageSaveFinalActivity.class);
        // Request code 501 is not among the codes onActivityResult checks (200 and 203), so
        // anything that screen returns is ignored.
        startActivityForResult(k, 501);


    }

    /**
     * The bitmap matches the layout's current size in ARGB_8888, 4 bytes per pixel; 1080 by 1080
     * takes about 4.7 MB. A layout not yet measured (width or height 0) makes createBitmap throw
     * IllegalArgumentException.
     */
    private Bitmap getMainFrameBitmap(FrameLayout framelayout) {

        //***To take screenshot of Frame layout
        Bitmap b = Bitmap.createBitmap(framelayout.getWidth(), framelayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // draw renders the layout and all its children onto the canvas, so stickers, photo and
        // frame are flattened into one image.
        framelayout.draw(c);
        return b;
    }

    // Save Method For Screenshot Image. Returns whether the file was written.
    private boolean saveImage(Bitmap bitmap) {

        Log.v("TAG", "SaveimageinCache is called");

        // Files go under the root of shared external storage. mkdirs returns false when the folder
        // already exists, and that result is ignored; if the folder cannot be made, the
        // FileOutputStream below throws FileNotFoundException and the method returns false.
        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root.getAbsolutePath() + "/holi Photo Frame");
        folder.mkdirs();


        // The name has one-second resolution, so two saves in the same second get the same name
        // and the second overwrites the first.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date();
        String fileName = dateFormat.format(date) + ".jpg";
        File file = new File(folder, fileName);

        // uri and shareurl are set before the write, so after a failed write they name a file that
        // was not written.
        uri = "file://" + root.getAbsolutePath() + "/holi Photo Frame/" + fileName;

        shareurl = root.getAbsolutePath() + "/holi Photo Frame/" + fileName;

        Log.d("cache uri= ", uri);


        try {

            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the maximum; JPEG has no alpha channel, so transparent pixels in the
            // snapshot lose their transparency.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // compress reports failure by returning false rather than throwing, so it is checked
            // after the stream is closed.
            if (!written) {
                return false;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // The gallery is asked to scan the file only once it is written.
        MediaScannerConnection.scanFile(this, new String[]{
                shareurl},
                null, new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {

                        Log.i("Exteranal Storage", "Scaned " + path + ":");
                        Log.i("Exteranal Storage", "-> uri=" + uri);
                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });

        return true;
    }

    // Sticker View.
    public void addStrickerView(int drawableId) {
        // Each call stacks a new full-size sticker over everything in framelayout and makes it the
        // current sticker.
        StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(drawableId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);

        framelayout.addView(stickerView, params);

        setCurrentEdit(stickerView);

        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the sticker from the layout only; mCurrentView is left as it is.
                framelayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {

                // mCurrentView is non-null here, because setCurrentEdit set it when this or an
                // earlier sticker was added, and nothing sets it back to null.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {

            }
        });
    }

    /**
     * Keeps at most one of this activity's stickers in edit mode: the old one is switched off
     * before the new one is switched on.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);

    }

    // FilterEffect Method.
    public void setEffect(int effectno) {
        // Indexes 0 to 22 match the 23 thumbnails one to one; 0 calls applyEffectNone. Any other
        // value matches no case and leaves the photo unchanged.
        switch (effectno) {

            case 0:
                Effects.applyEffectNone(image_pickup);
                break;
            case 1:

                Effects.applyEffect1(image_pickup);
                break;
            case 2:

                Effects.applyEffect2(image_pickup);
                break;
            case 3:

                Effects.applyEffect3(image_pickup);
                break;
            case 4:

                Effects.applyEffect4(image_pickup);
                break;
            case 5:

                Effects.applyEffect5(image_pickup);
                break;
            case 6:

                Effects.applyEffect6(image_pickup);
                break;
            case 7:

                Effects.applyEffect7(image_pickup);
                break;
            case 8:

                Effects.applyEffect8(image_pickup);
                break;
            case 9:

                Effects.applyEffect9(image_pickup);
                break;
            case 10:

                Effects.applyEffect10(image_pickup);
                break;
            case 11:

                Effects.applyEffect11(image_pickup);
                break;
            case 12:

                Effects.applyEffect12(image_pickup);
                break;
            case 13:

                Effects.applyEffect13(image_pickup);
                break;
            case 14:

                Effects.applyEffect14(image_pickup);
                break;
            case 15:

                Effects.applyEffect15(image_pickup);
                break;
            case 16:

                Effects.applyEffect16(image_pickup);
                break;
            case 17:

                Effects.applyEffect17(image_pickup);
                break;
            case 18:

                Effects.applyEffect18(image_pickup);
                break;
            case 19:

                Effects.applyEffect19(image_pickup);
                break;
            case 20:

                Effects.applyEffect20(image_pickup);
                break;
            case 21:

                Effects.applyEffect21(image_pickup);
                break;
            case 22:
                Effects.applyEffect22(image_pickup);
                break;
        }
    }


    public void checkandroidversion() {
        // requestPermissions exists on Activity only from API 23. Older versions grant storage at
        // install time, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {
                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Code 555 is what onRequestPermissionsResult checks; the catch swallows any
                // exception from the request, in which case no picker opens.
                requestPermissions(PERMISSIONS, 555);

            } catch (Exception e) {

            }
        } else {

            pickImage();
        }
    }

    //*******Image Select*******

    public void pickImage() {
        // The cropper library's picker returns with request code 200, which onActivityResult
        // checks for.
        CropImage.startPickImageActivity(this);
    }

    private void croprequest(Uri imageuri) {
        // Opens the crop screen with guidelines and multi-touch on; its result comes back with
        // request code 203.
        CropImage.activity(imageuri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick fails the RESULT_OK check, so no crop screen opens.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            croprequest(CropImage.getPickImageResultUri(this, data));
        }

        if (requestCode == 203) {
            // The result is read before resultCode is checked; on a cancel it is not used.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

// Get the new inserted image's URI
                Uri croppedUri = result.getUri();

                //set image to image view
                try {

                    // Decodes the cropped image at full size, replacing the previous photo; an
                    // IOException is only logged and the old photo stays.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), croppedUri);

                    // The same view as image_pickup, looked up again by id.
                    ImageView image_select = findViewById(R.id.images123);
                    image_select.setImageBitmap(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant for request 555 opens the picker. A denial, or a request cut off with no
        // result, asks no more; a message says why, and the gallery button asks again.
        if (requestCode == 555 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        } else {
            Toast.makeText(EditActivity.this, "Storage permission is needed to pick a photo", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Checked once per onCreate: online adds a StartApp banner at the bottom of ads1, offline
     * hides top1 instead.
     */
    private void AdLoadBanner1() {

        if (CheckInternet.isNetworkAvailable(this)) {

            RelativeLayout relative = findViewById(R.id.ads1);
            Banner banner = new Banner(this);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relative.addView(banner, relativeParams);

        } else {
            RelativeLayout relative1 = findViewById(R.id.top1);
            relative1.setVisibility(View.GONE);
        }
    }

    private void AdLoadBanner2() {

        if (CheckInternet.isNetworkAvailable(this)) {

            // Facebook banner first; on any load error the listener below adds a StartApp banner
            // to the same ads2 container.
            AdView adView = new AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout relative = findViewById(R.id.ads2);
            relative.addView(adView);
            adView.loadAd();

            adView.setAdListener(new AbstractAdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {

                    super.onError(ad, adError);

                    RelativeLayout relative = findViewById(R.id.ads2);
                    Banner banner = new Banner(EditActivity.this);
                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relative.addView(banner, relativeParams);

                }
            });

        } else {
            // Offline hides btm1 and adds no banner.
            RelativeLayout relative1 = findViewById(R.id.btm1);
            relative1.setVisibility(View.GONE);
        }
    }

    //** Load Unity and Facebook interstitial ads after a short delay.
    @Override
    protected void onResume() {
        super.onResume();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                loadAds();
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    // A load still waiting when the screen is left is dropped; the next resume posts it again.
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    // The interstitial is released with the screen, so it keeps no listener on it.
    @Override
    protected void onDestroy() {
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        super.onDestroy();
    }
    /**
     * UnityAds.initialize runs again on every load. The previous interstitial is destroyed before
     * the new one is created, so only one at a time has this activity as its listener.
     */
    private void loadAds() {

        // Initialize Unity Ads.
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);
        // Load FbAds.

        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }

        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // After dismissal the field is null, so showInterstitial falls through to Unity Ads or
        // StartApp until the next resume loads a new interstitial.
        fbinterstitialAd.destroy();
        fbinterstitialAd = null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * Order: a loaded Facebook interstitial, else Unity Ads if ready, else StartApp. The same
     * message is shown in every branch.
     */
    private void showInterstitial() {

        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(EditActivity.this,"Ads Load...",Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else if (UnityAds.isReady()) {
            Toast.makeText(EditActivity.this,"Ads Load...",Toast.LENGTH_SHORT).show();
            UnityAds.show(this);
        } else {
            Toast.makeText(EditActivity.this,"Ads Load...",Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(this);
        }
    }
}
