/*
 * Shows the finished picture held in the static EditActivity.finalEditedBitmapImage, and shares
 * the saved file at EditActivity.shareurl through a send chooser. EditActivity must therefore have
 * set both before this screen opens.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

public class ImageSaveFinalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_save_final);

        ImageView finalImage = findViewById(R.id.final_image);
        finalImage.setImageBitmap(EditActivity.finalEditedBitmapImage);

        findViewById(R.id.share_final).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is wrapped in a content Uri from the FileProvider with this authority,
                // so the receiving app can read it. getUriForFile throws if the path lies outside
                // the provider's configured roots.
                Uri contentUri = FileProvider.getUriForFile(ImageSaveFinalActivity.this, "com.privovan.kitephotoframe.kitedpmaker.provider", new File(EditActivity.shareurl));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });
    }
}
