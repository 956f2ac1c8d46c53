/*
 * Lets the user type text, style it with a font, a color and an alignment, then turns that text
 * into a cropped bitmap and adds it as a sticker view to the static frame layout on EditActivity.
 * onCreate wires the toolbar icons: the font and color grids each hide the other when shown, and
 * tapping the editor hides both. Fontclick swaps the editor typeface by index, and the color grid
 * sets Selectedcolor. The done handler copies text, color and typeface to a_txtview, renders and
 * crops it, wraps it in a CustomTextView, and makes that view the shared static mCurrentView
 * before finishing.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class textactivity extends AppCompatActivity {
    /**
     * Container shown alongside the soft keyboard; it is hidden when the font grid opens and made
     * visible at creation if it starts out GONE.
     */
    private LinearLayout keybord;
    private GridView fontGrid;
    private GridView colorGrid;
    private TextView a_txtview;
    private ImageView a_image;
    EditText edit_text;
    ImageView i_keybord;
    ImageView i_text;
    ImageView i_color;
    ImageView i_done;
    ImageView i_align;
    private ImageView i_align1;
    private ImageView i_align2;
    /**
     * Static so it outlives this activity: it points at the sticker currently in edit mode and is
     * switched by setCurrentEdit and by each sticker's onEdit callback.
     */
    public static CustomTextView mCurrentView;
    /**
     * Static scratch fields overwritten on every loadBitmapFromView call, so they only ever hold
     * the most recently rendered view.
     */
    private static Bitmap bitmap;
    private static Canvas canvas;
    /**
     * Built once per activity instance during field initialisation, before onCreate; the color
     * grid adapter and its click handler both index into this same list.
     */
    ArrayList colors = HSVColors();
    /**
     * Holds a resource id only until onCreate replaces it with the resolved color value;
     * setTextColor needs the resolved value, not the id.
     */
    private int Selectedcolor = R.color.editextclr;
    private Bitmap textBitmap;


    /**
     * Alpha is fixed at 255, so every palette entry is fully opaque.
     */
    public static int HSVColor(float H, float S, float V)
    {
        return Color.HSVToColor(255, new float[] { H, S, V });
    }

    /**
     * Builds the palette in four bands in a fixed order, so grid positions are stable: hues
     * stepping 20 degrees from 0 to 360 give 19 values per band. That yields 19 saturated colors,
     * 57 pastels (three saturations per hue), 38 darker shades (two values per hue) and 11 grays,
     * 125 entries in all.
     */
    public static ArrayList HSVColors()
    {
        ArrayList colors = new ArrayList();
        float H;
        float S;
        float V;

        //Fully saturated colors are across the top of the spectrum (S = 1.0)
        for (H = 0; H <= 360; H += 20)
        {
            S = 1;
            V = 1;
            int color = HSVColor(H, S, V);
            colors.add(color);
        }

        //Less saturation (S=0.75, S=0.50, S= 0.25) results in pastel colors
        for (H = 0; H <= 360; H += 20)
        {
            S = 0.25f;
            V = 1;
            int color = HSVColor(H, S, V);
            colors.add(color);

            S = 0.50f;
            V = 1;
            color = HSVColor(H, S, V);
            colors.add(color);

            S = 0.75f;
            V = 1;
            color = HSVColor(H, S, V);
            colors.add(color);

        }

        // Add the color V of saturated colors (V < 1)
        for (H = 0; H <= 360; H += 20)
        {
            S=1;
            V = 0.50f;
            int color = HSVColor(H, S, V);
            colors.add(color);


            V = 0.75f;
            color = HSVColor(H, S, V);
            colors.add(color);

        }

        // Add the gray scale (saturation is 0.0, vary the V)
        H = 0;
        S = 0;

        // Eleven gray steps from black to white, counted in whole tenths so that white is reached.
        for (int step = 0; step <= 10; step++)
        {
            V = step / 10f;
            int color = HSVColor(H, S, V);
            colors.add(color);
        }

        return colors;
    }
    /**
     * Scans every pixel to find the bounding box of pixels with any alpha, then copies just that
     * box. Example: in a 10x10 bitmap whose only visible pixels are at (2,3) and (5,7), minX=2,
     * maxX=5, minY=3, maxY=7, giving a 4x5 crop starting at (2,3).
     */
    public static Bitmap CropBitmapTransparency(Bitmap sourceBitmap)
    {
        // Minimums start past the last index and maximums at -1, so the first visible pixel sets
        // all four bounds.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for(int y = 0; y < sourceBitmap.getHeight(); y++)
        {
            for(int x = 0; x < sourceBitmap.getWidth(); x++)
            {
                // Masking after the shift keeps alpha in 0..255 even though the sign bit of the
                // ARGB int is set for opaque pixels.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if(alpha > 0)
                {
                    if(x < minX)
                        minX = x;
                    if(x > maxX)
                        maxX = x;
                    if(y < minY)
                        minY = y;
                    if(y > maxY)
                        maxY = y;
                }
            }
        }

        // Bounds stay crossed only when no pixel had alpha above zero, so callers get null for a
        // fully transparent bitmap and must handle it.
        if((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }
    /**
     * A view with no measured height has never been laid out, so it is measured and laid out at
     * the origin first; otherwise its current size and position are reused. Either way it is drawn
     * into a new ARGB_8888 bitmap, which keeps transparency for the later crop.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(canvas);
            return bitmap;
        } else {
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(canvas);
            return bitmap;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textactivity);
        // Resolving the color here is what makes the default text color usable by the done handler
        // when no grid color is ever picked.
        Selectedcolor = ContextCompat.getColor(this, R.color.editextclr);


        edit_text = findViewById(R.id.edit_text);
        i_keybord = findViewById(R.id.i_keybord);
        a_txtview = findViewById(R.id.a_txtview);

        i_text = findViewById(R.id.i_text);
        i_color = findViewById(R.id.i_color);
        i_align = findViewById(R.id.i_align);
        i_done = findViewById(R.id.i_done);

        fontGrid = findViewById(R.id.t_gridview);
        keybord = findViewById(R.id.keybord);
        colorGrid = findViewById(R.id.a_gridview);

        // On first display the keyboard area is shown and the soft keyboard forced open so typing
        // can start at once.
        if(keybord.getVisibility()==View.GONE)
        {

            keybord.setVisibility(View.VISIBLE);
            InputMethodManager imm=(InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        }
        // Tapping the editor closes both grids so the keyboard area has the space again.
        edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorGrid.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
            }
        });


        i_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Showing the font grid also hides the color grid, the soft keyboard and the
                // keyboard container; a second tap just hides the grid.
                if(fontGrid.getVisibility()==View.GONE)
                {
                    fontGrid.setVisibility(View.VISIBLE);
                    colorGrid.setVisibility(View.GONE);
                    InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(keybord.getWindowToken(), 0);
                    keybord.setVisibility(View.GONE);

                }
                else {
                    fontGrid.setVisibility(View.GONE);
                }



                // A fresh adapter is created and attached on every tap, whether the grid was just
                // opened or closed.
                textAdapter textAdapter = new textAdapter(textactivity.this);
                fontGrid.setAdapter(textAdapter);

            }
        });
        // Each cell gets a fresh inflated view painted with its palette color and forced to 80x80
        // pixels; convertView is not reused.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.items, colors)
        {

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
            {
                View convertview =
                        getLayoutInflater().inflate(R.layout.items, parent, false);

                convertview.setBackgroundColor((int) colors.get(position));
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT);
                params.width=80;
                params.height =80;
                convertview.setLayoutParams(params);

                return convertview;

            }
        };
        colorGrid.setAdapter(adapter);

        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {


                // Stores the chosen color for the done handler and previews it in the editor
                // immediately.
                Selectedcolor = (int)colors.get(position);
                edit_text.setTextColor(Selectedcolor);


            }

        });



        // Works like the font toggle but leaves the soft keyboard and the keyboard container as
        // they are.
        i_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(colorGrid.getVisibility()==View.GONE)
                {
                    colorGrid.setVisibility(View.VISIBLE);
                    fontGrid.setVisibility(View.GONE);
                }
                else {
                    colorGrid.setVisibility(View.GONE);
                }

            }
        });

        // The three align icons form a cycle where only the icon just made visible stays visible:
        // i_align sets right alignment and reveals i_align1, i_align1 sets left and reveals
        // i_align2, i_align2 sets center and reveals i_align again.
        i_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                i_align.setVisibility(View.GONE);
                i_align2.setVisibility(View.GONE);
                i_align1.setVisibility(View.VISIBLE);
            }
        });

        // Assigned after the i_align listener is registered, but before any click can run, so that
        // listener sees the view.
        i_align1 = findViewById(R.id.i_align1);
        i_align1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                i_align1.setVisibility(View.GONE);
                i_align.setVisibility(View.GONE);
                i_align2.setVisibility(View.VISIBLE);
            }
        });

        i_align2 = findViewById(R.id.i_align2);
        i_align2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_text.setGravity(Gravity.CENTER);
                i_align1.setVisibility(View.GONE);
                i_align2.setVisibility(View.GONE);
                i_align.setVisibility(View.VISIBLE);
            }
        });

        i_done.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {

                // Empty text does nothing and the activity stays open; only non-empty text
                // produces a sticker.
                final String txt = edit_text.getText().toString();
                if (!txt.isEmpty()) {
                    a_txtview.setText(txt);
                    a_txtview.setTextColor(Selectedcolor);
                    // a_txtview takes the editor's current typeface, so whatever Fontclick last
                    // applied is what gets rendered.
                    a_txtview.setTypeface(edit_text.getTypeface());

                    // The drawing cache of the styled a_txtview is wrapped in a new ImageView that
                    // has never been laid out, which sends loadBitmapFromView down its
                    // measure-first branch; the result is then trimmed to its visible pixels.
                    ImageView canvasbitimg = new ImageView(textactivity.this);
                    a_txtview.buildDrawingCache();
                    canvasbitimg.setImageBitmap(a_txtview.getDrawingCache());
                    textBitmap = loadBitmapFromView(canvasbitimg);
                    textBitmap = CropBitmapTransparency(textBitmap);

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
                    // The cropped bitmap becomes the content of a new sticker view that is placed
                    // centered and filling the shared frame layout.
                    final CustomTextView stickerTextView = new CustomTextView(textactivity.this);
                    stickerTextView.setBitmap(textBitmap);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
                    // Marks the new sticker as the one being edited before it is added, turning
                    // edit mode off on any previous sticker.
                    setCurrentEdit(stickerTextView);

                    stickerTextView.setOperationListener(new CustomTextView.OperationListener() {
                        @Override
                        public void onDeleteClick() {

                            // Delete removes only this sticker from the shared frame layout.
                            EditActivity.framelayout.removeView(stickerTextView);
                        }

                        @Override
                        public void onEdit(CustomTextView stv) {

                            // Hands edit mode from the current sticker to the one tapped;
                            // mCurrentView is already set by setCurrentEdit before this can fire.
                            mCurrentView.setInEdit(false);
                            mCurrentView = stv;
                            mCurrentView.setInEdit(true);
                        }

                        @Override
                        public void onTop(CustomTextView stickerTextView) {

                        }
                    });
                    // The sticker lives in EditActivity's static frame layout, so it remains after
                    // this activity finishes.
                    EditActivity.framelayout.addView(stickerTextView, params);
                    finish();
                }
            }

            // Keeps at most one sticker in edit mode: the previous holder, if any, is switched off
            // before the new one is stored and switched on.
            private void setCurrentEdit(CustomTextView stickerTextView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mCurrentView = stickerTextView;
                stickerTextView.setInEdit(true);
            }
        });
    }
    /**
     * Maps a grid position from 0 to 35 to one font file in the app's assets and applies it to the
     * editor; any other index leaves the typeface unchanged. The typeface is loaded from assets
     * again on every call.
     */
    public void Fontclick(int i)
    {
        switch(i)
        {
            case 0 :
                Typeface tf1 = Typeface.createFromAsset(getAssets(), "font1.ttf");
                edit_text.setTypeface(tf1);
                break;

            case 1 :
                Typeface tf2 = Typeface.createFromAsset(getAssets(), "font2.ttf");
                edit_text.setTypeface(tf2);
                break;

            case 2 :
                Typeface tf3 = Typeface.createFromAsset(getAssets(), "font3.ttf");
                edit_text.setTypeface(tf3);
                break;

            case 3 :
                Typeface tf4 = Typeface.createFromAsset(getAssets(), "font4.TTF");
                edit_text.setTypeface(tf4);
                break;

            case 4 :
                Typeface tf5 = Typeface.createFromAsset(getAssets(), "font5.ttf");
                edit_text.setTypeface(tf5);
                break;

            case 5 :
                Typeface tf6 = Typeface.createFromAsset(getAssets(), "font6.TTF");
                edit_text.setTypeface(tf6);
                break;

            case 6 :
                Typeface tf7 = Typeface.createFromAsset(getAssets(), "font7.ttf");
                edit_text.setTypeface(tf7);
                break;

            case 7 :
                Typeface tf8 = Typeface.createFromAsset(getAssets(), "font8.ttf");
                edit_text.setTypeface(tf8);
                break;

            case 8 :
                Typeface tf9 = Typeface.createFromAsset(getAssets(), "font9.ttf");
                edit_text.setTypeface(tf9);
                break;

            case 9 :
                Typeface tf10 = Typeface.createFromAsset(getAssets(), "font10.TTF");
                edit_text.setTypeface(tf10);
                break;

            case 10 :
                Typeface tf11 = Typeface.createFromAsset(getAssets(), "font11.ttf");
                edit_text.setTypeface(tf11);
                break;

            case 11 :
                Typeface tf12 = Typeface.createFromAsset(getAssets(), "font12.ttf");
                edit_text.setTypeface(tf12);
                break;

            case 12 :
                Typeface tf13 = Typeface.createFromAsset(getAssets(), "font14.TTF");
                edit_text.setTypeface(tf13);
                break;

            case 13 :
                Typeface tf14 = Typeface.createFromAsset(getAssets(), "font16.TTF");
                edit_text.setTypeface(tf14);
                break;

            case 14 :
                Typeface tf15 = Typeface.createFromAsset(getAssets(), "font17.ttf");
                edit_text.setTypeface(tf15);
                break;

            case 15 :
                Typeface tf16 = Typeface.createFromAsset(getAssets(), "font18.ttf");
                edit_text.setTypeface(tf16);
                break;

            case 16 :
                Typeface tf17 = Typeface.createFromAsset(getAssets(), "font19.ttf");
                edit_text.setTypeface(tf17);
                break;

            case 17 :
                Typeface tf18 = Typeface.createFromAsset(getAssets(), "font20.ttf");
                edit_text.setTypeface(tf18);
                break;

            case 18 :
                Typeface tf19 = Typeface.createFromAsset(getAssets(), "font21.ttf");
                edit_text.setTypeface(tf19);
                break;

            case 19 :
                Typeface tf20 = Typeface.createFromAsset(getAssets(), "font22.ttf");
                edit_text.setTypeface(tf20);
                break;

            case 20 :
                Typeface tf21 = Typeface.createFromAsset(getAssets(), "font23.ttf");
                edit_text.setTypeface(tf21);
                break;

            case 21 :
                Typeface tf22 = Typeface.createFromAsset(getAssets(), "font24.ttf");
                edit_text.setTypeface(tf22);
                break;

            case 22 :
                Typeface tf23 = Typeface.createFromAsset(getAssets(), "font25.ttf");
                edit_text.setTypeface(tf23);
                break;

            case 23 :
                Typeface tf24 = Typeface.createFromAsset(getAssets(), "font26.ttf");
                edit_text.setTypeface(tf24);
                break;

            case 24 :
                Typeface tf25 = Typeface.createFromAsset(getAssets(), "font27.ttf");
                edit_text.setTypeface(tf25);
                break;

            case 25 :
                Typeface tf26 = Typeface.createFromAsset(getAssets(), "font28.ttf");
                edit_text.setTypeface(tf26);
                break;

            case 26 :
                Typeface tf27 = Typeface.createFromAsset(getAssets(), "font29.ttf");
                edit_text.setTypeface(tf27);
                break;

            case 27 :
                Typeface tf28 = Typeface.createFromAsset(getAssets(), "font30.kkttf");
                edit_text.setTypeface(tf28);
                break;

            case 28 :
                Typeface tf29 = Typeface.createFromAsset(getAssets(), "font31.ttf");
                edit_text.setTypeface(tf29);
                break;

            case 29 :
                Typeface tf30 = Typeface.createFromAsset(getAssets(), "font32.ttf");
                edit_text.setTypeface(tf30);
                break;

            case 30 :
                Typeface tf31 = Typeface.createFromAsset(getAssets(), "font34.ttf");
                edit_text.setTypeface(tf31);
                break;

            case 31 :
                Typeface tf33 = Typeface.createFromAsset(getAssets(), "font35.ttf");
                edit_text.setTypeface(tf33);
                break;

            case 32 :
                Typeface tf34 = Typeface.createFromAsset(getAssets(), "font36.ttf");
                edit_text.setTypeface(tf34);
                break;

            case 33 :
                Typeface tf35 = Typeface.createFromAsset(getAssets(), "font37.ttf");
                edit_text.setTypeface(tf35);
                break;

            case 34 :
                Typeface tf36 = Typeface.createFromAsset(getAssets(), "font38.ttf");
                edit_text.setTypeface(tf36);
                break;

            case 35 :
                Typeface tf37 = Typeface.createFromAsset(getAssets(), "font39.ttf");
                edit_text.setTypeface(tf37);
                break;

        }
    }

}
