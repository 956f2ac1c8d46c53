/*
 * Follows the start screen from launch to the editor. The package's launch intent must resolve to
 * MainActivity, whose grid offers 24 frames. Tapping position 5 must start EditActivity carrying
 * that position, and the editor built from that intent must show frame drawable f6. The "my
 * creation" button must start My_Creation_Activity.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tappingFrameFiveOpensTheEditorWithThatFrame() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so this assertion checks the
        // manifest's launcher entry rather than any class named in the test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        GridView grid = main.findViewById(R.id.frames_grid);
        assertEquals(24, grid.getAdapter().getCount());

        grid.performItemClick(null, 5, 5);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing "position" extra fail this assertion instead of
        // passing as 0.
        assertEquals(5, intent.getIntExtra("position", -1));

        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        ImageView frame = edit.findViewById(R.id.f1);
        // The shadow drawable records which resource it was inflated from, so the frame shown is
        // identified by resource id, not by pixels. Position 5 maps to f6.
        assertEquals(R.drawable.f6, shadowOf(frame.getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.my_creation).performClick();
        assertEquals(My_Creation_Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
