// Stands in for the image cropper library's crop screen: the crop window covers the whole picture.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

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

    private void crop() {
        Bitmap cropped = Bitmap.createBitmap(picture, window.left, window.top, window.width(), window.height());
        File file = new File(getCacheDir(), "cropped.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
