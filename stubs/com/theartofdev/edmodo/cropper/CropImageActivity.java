// Stands in for the image cropper library's crop screen: the crop window starts as the whole picture;
// a drag moves one of its corners, or the whole window.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the picked image and shows it under a crop window that covers the whole picture. The
 * Crop button saves the window's pixels as a PNG in the cache and returns that file's URI as the
 * result data. Unlike the library's crop screen, it reads only the guidelines extra, so the
 * multiTouch extra has no effect.
 */
public class CropImageActivity extends Activity {

    private Bitmap picture;
    private Rect window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            picture = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            picture = null;
        }
        // A picture that cannot be read leaves with RESULT_CANCELED.
        if (picture == null) {
            finish();
            return;
        }
        window = new Rect(0, 0, picture.getWidth(), picture.getHeight());
        final boolean guidelines = getIntent().getBooleanExtra("guidelines", false);
        ImageView view = new ImageView(this) {
            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                if (!guidelines) {
                    return;
                }
                // Lines at the thirds of the crop window.
                RectF r = new RectF(window);
                getImageMatrix().mapRect(r);
                r.offset(getPaddingLeft(), getPaddingTop());
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                for (int i = 1; i < 3; i++) {
                    float x = r.left + r.width() * i / 3, y = r.top + r.height() * i / 3;
                    canvas.drawLine(x, r.top, x, r.bottom, paint);
                    canvas.drawLine(r.left, y, r.right, y, paint);
                }
            }
        };
        view.setImageBitmap(picture);
        view.setOnTouchListener(new View.OnTouchListener() {
            // The corner held (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right), 4 the whole window, -1 none.
            private int held = -1;
            private final Rect start = new Rect();
            private float downX, downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch point in the picture's pixels.
                Matrix toPicture = new Matrix();
                ((ImageView) v).getImageMatrix().invert(toPicture);
                float[] p = {event.getX() - v.getPaddingLeft(), event.getY() - v.getPaddingTop()};
                toPicture.mapPoints(p);
                int w = picture.getWidth(), h = picture.getHeight();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    start.set(window);
                    downX = p[0];
                    downY = p[1];
                    held = window.contains((int) p[0], (int) p[1]) ? 4 : -1;
                    float near = toPicture.mapRadius(24 * getResources().getDisplayMetrics().density);
                    for (int i = 0; i < 4; i++) {
                        int x = i % 2 == 0 ? window.left : window.right, y = i < 2 ? window.top : window.bottom;
                        if (Math.hypot(p[0] - x, p[1] - y) <= near) {
                            held = i;
                            break;
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && held == 4) {
                    window.set(start);
                    window.offset(clamp(Math.round(p[0] - downX), -start.left, w - start.right),
                            clamp(Math.round(p[1] - downY), -start.top, h - start.bottom));
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && held >= 0) {
                    int x = Math.round(p[0]), y = Math.round(p[1]);
                    if (held % 2 == 0) {
                        window.left = clamp(x, 0, window.right - 1);
                    } else {
                        window.right = clamp(x, window.left + 1, w);
                    }
                    if (held < 2) {
                        window.top = clamp(y, 0, window.bottom - 1);
                    } else {
                        window.bottom = clamp(y, window.top + 1, h);
                    }
                }
                v.invalidate();
                return true;
            }
        });
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(view, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(crop);
        setContentView(root);
    }

    private static int clamp(int value, int low, int high) {
        return Math.max(low, Math.min(value, high));
    }

    private void crop() {
        Bitmap cropped = Bitmap.createBitmap(picture, window.left, window.top, window.width(), window.height());
        File file = new File(getCacheDir(), "cropped.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The library puts its result in an extra that getActivityResult reads. Here the URI
            // is the intent's data, which this stub's getActivityResult reads instead.
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
