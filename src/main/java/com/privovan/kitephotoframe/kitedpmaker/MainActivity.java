/*
 * Fills a grid from the frames array through an ArrayAdapter whose getView builds each cell. A
 * tapped cell's position becomes the intent extra that EditActivity reads, and the intent is the
 * only thing passed between the screens.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Start screen: the 24 frames of EditActivity.images in a grid. Tapping frame N opens EditActivity
 * with the extra "position" = N; the button opens My creations.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Order matters: a frame's index here is the grid position sent to EditActivity, so f1 sends 0
     * and f24 sends 23. Reordering the array changes which frame each cell opens.
     */
    Integer[] frames = {R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6,
            R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11, R.drawable.f12,
            R.drawable.f13, R.drawable.f14, R.drawable.f15, R.drawable.f16, R.drawable.f17, R.drawable.f18,
            R.drawable.f19, R.drawable.f20, R.drawable.f21, R.drawable.f22, R.drawable.f23, R.drawable.f24};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GridView frames_grid = findViewById(R.id.frames_grid);
        // Resource id 0 is never inflated, because getView is overridden and builds its own view;
        // the adapter still takes its item count from frames.
        frames_grid.setAdapter(new ArrayAdapter<Integer>(this, 0, frames) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // A new ImageView is made on every call and convertView is ignored. The cell
                // height of 80 is in raw pixels, not density-independent units.
                ImageView frame = new ImageView(MainActivity.this);
                frame.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 80));
                frame.setImageResource(frames[position]);
                return frame;
            }
        });

        frames_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, EditActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        findViewById(R.id.my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, My_Creation_Activity.class));
            }
        });
    }
}
