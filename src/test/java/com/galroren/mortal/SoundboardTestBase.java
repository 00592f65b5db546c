/*
 * Shared Robolectric base for the soundboard tests. Its helpers open screens the way the app does:
 * through the sound list's menu, or through a long press and the dialog it shows. After each test
 * it restores Global's static fields, so one test's counters, flags and lists cannot leak into the
 * next.
 */
package com.galroren.mortal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import com.galroren.mortal.models.SesModel;
import com.galroren.mortal.tools.Global;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts a new TheApp, which appends to Global's static lists: they are reset after
 * every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SoundboardTestBase {

    @After
    public void resetGlobal() {
        Global.sesModelArrayList.clear();
        Global.players.clear();
        // 8 is at least 5, so the first reklamGoster call in the next test resets the count and
        // tries the ad. startupState true lets the first sound list open the ad screen again.
        Global.gecisReklam = 8;
        Global.premium = "0";
        Global.firstapp = 0;
        Global.startupState = true;
    }

    static SesListesiActivity openSoundList() {
        SesListesiActivity list = Robolectric.buildActivity(SesListesiActivity.class).setup().get();
        // Runs the posted work that fills the pager's fragment, so the grid exists before a test
        // queries it.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Chooses a menu item of the sound list and starts the screen that it opens. */
    static <T extends Activity> T open(SesListesiActivity list, int menuItem, Class<T> screen) {
        shadowOf(list).clickMenuItem(menuItem);
        // The assertion makes sure the menu item started the expected screen. That screen is then
        // built from the same intent.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Long-presses a sound button and chooses an item of the menu that opens. */
    static void chooseFromMenu(View button, int item) {
        button.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The position and id passed are both the item index.
        menu.getListView().performItemClick(null, item, item);
    }

    static List<String> labels(List<SesModel> sounds) {
        List<String> labels = new ArrayList<>();
        for (SesModel sound : sounds) {
            labels.add(sound.getButtonText());
        }
        return labels;
    }

    static List<String> labels(GridView grid) {
        List<String> labels = new ArrayList<>();
        // Reads the adapter's items, not the child views, so rows that are not laid out still
        // count.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            labels.add(((SesModel) grid.getAdapter().getItem(i)).getButtonText());
        }
        return labels;
    }
}
