/*
 * Fills a list view with the user's saved images, one row per path, each showing a decoded
 * thumbnail with a share and a delete button. The activity passes in the path array and the list
 * size comes from that array. Sharing wraps the file in a FileProvider content URI and opens a
 * chooser. Deleting removes the file and calls back into the activity's listitem().
 */
package com.privovan.kitephotoframe.kitedpmaker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

public class Creation_Adapter extends BaseAdapter {
    LayoutInflater inflater;

    String[] filename;
    String[] filepathstring;
    My_Creation_Activity my_creation_activity;
    /**
     * Set on each share tap to the path being shared; being static, it is shared across all
     * adapter instances and keeps the last shared path after the adapter is gone.
     */
    public static  String imageFilePath;

    public Creation_Adapter(My_Creation_Activity my_creation_activity, String[] filename, String[] filepathstring) {

        this.my_creation_activity = my_creation_activity;
        this.filename = filename;
        this.filepathstring = filepathstring;
        inflater= LayoutInflater.from(my_creation_activity);
    }

    @Override
    public int getCount() {
        // The row count comes only from the path array; the filename array's length is never
        // checked against it.
        return filepathstring.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the path, so callers get an Integer back.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A fresh row is inflated on every call and the recycled view argument is ignored, so each
        // row that scrolls into view decodes its image again.
        View view1 =inflater.inflate(R.layout.creation_list,viewGroup,false);

        ImageView imageView = view1.findViewById(R.id.img123);
        ImageView delete_i = view1.findViewById(R.id.delete_i);
        ImageView share_i = view1.findViewById(R.id.share_i);
        // The file is decoded at full size; if it is missing or not an image, decodeFile returns
        // null and the row shows no picture.
        imageView.setImageBitmap(BitmapFactory.decodeFile(filepathstring[position]));

        share_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the row was built picks the path, so the tap shares
                // the image shown in that row.
                imageFilePath = filepathstring[position];
                File image = new File(imageFilePath);
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // configured for this authority.
                Uri contentUri = FileProvider.getUriForFile(my_creation_activity, "com.privovan.kitephotoframe.kitedpmaker.provider", image);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                my_creation_activity.startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });

        delete_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(filepathstring[position]);

                // A file that cannot be removed gets a message; the list reloads either way.
                if (!file.delete()) {
                    Toast.makeText(my_creation_activity, "Could not delete the picture", Toast.LENGTH_SHORT).show();
                }
                // Reload the list so the deleted image disappears
                my_creation_activity.listitem();

            }
        });

        return view1;
    }
}
