package com.galroren.mortal;

import android.widget.GridView;

import com.galroren.mortal.models.SesModel;
import com.galroren.mortal.tools.Global;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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
        Global.gecisReklam = 8;
        Global.premium = "0";
        Global.firstapp = 0;
        Global.startupState = true;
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
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            labels.add(((SesModel) grid.getAdapter().getItem(i)).getButtonText());
        }
        return labels;
    }
}
