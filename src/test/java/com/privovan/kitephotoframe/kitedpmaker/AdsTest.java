/*
 * Robolectric tests that open the editor the way a user does, by tapping the start grid, then
 * check the ad areas with and without a connected network.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.startapp.android.publish.ads.banner.Banner;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Clicks grid position 5 and builds EditActivity from the intent that MainActivity started, so
     * the editor gets the same extras it gets in the app.
     */
    private static EditActivity openEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.frames_grid);
        grid.performItemClick(null, 5, 5);
        Intent i = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(EditActivity.class, i).setup().get();
    }

    /**
     * Checks only the group's direct children, not deeper descendants.
     */
    private static boolean hasBanner(ViewGroup group) {
        for (int k = 0; k < group.getChildCount(); k++) {
            if (group.getChildAt(k) instanceof Banner) return true;
        }
        return false;
    }

    @Test
    public void onlineBannersFallBackToStartAppAndButtonsTryAnInterstitial() {
        EditActivity edit = openEditor();
        // Advances the main looper clock by 2100 ms, so work posted with delays up to that runs
        // before the banners are checked.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertTrue(hasBanner(edit.findViewById(R.id.ads1)));
        assertTrue(hasBanner(edit.findViewById(R.id.ads2)));
        // Toasts are reset before each click, so the assertion sees only the toast from that
        // button.
        for (int id : new int[] {R.id.select_text, R.id.f_save}) {
            ShadowToast.reset();
            edit.findViewById(id).performClick();
            assertEquals("Ads Load...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void offlineHidesBothAdAreas() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes CheckInternet.isNetworkAvailable return false before the
        // editor is built.
        shadowOf(cm).setActiveNetworkInfo(null);
        EditActivity edit = openEditor();
        assertEquals(View.GONE, edit.findViewById(R.id.top1).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.btm1).getVisibility());
    }
}
