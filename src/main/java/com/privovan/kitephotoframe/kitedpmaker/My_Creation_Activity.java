/*
 * Lists the files in the holi Photo Frame folder of external storage by passing their names and
 * absolute paths to Creation_Adapter. The list is built once in onCreate, so files saved later
 * appear only when the screen is created again.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.io.File;

public class My_Creation_Activity extends AppCompatActivity {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        listView = findViewById(R.id.creation_list);
        listitem();
    }

    // Reads the folder saveImage writes; listFiles() is null when it does not exist.
    public void listitem() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "holi Photo Frame").listFiles();
        if (files == null) {
            files = new File[0];
        }
        // The two parallel arrays share each index, so names[i] and paths[i] describe the same
        // file; a missing folder gives both a length of zero.
        String[] names = new String[files.length];
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
            paths[i] = files[i].getAbsolutePath();
        }
        listView.setAdapter(new Creation_Adapter(this, names, paths));
    }
}
