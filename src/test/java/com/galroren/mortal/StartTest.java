/*
 * Checks start-up: TheApp fills Global.sesModelArrayList with the 30 free sounds in order, and
 * MainActivity's girisYap button opens SesListesiActivity, whose grid shows the same labels. With
 * premium stored, running TheApp's onCreate again puts 39 premium sounds ahead of the free ones,
 * making 69.
 */
package com.galroren.mortal;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;

import com.galroren.mortal.tools.Global;
import com.galroren.mortal.tools.TheApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends SoundboardTestBase {

    /**
     * The free sounds in the order the app lists them. The other tests compare grids and lists
     * against this order.
     */
    static final String[] FREE_SOUNDS = {"Baraka", "Ermac", "Goro", "Jonny Cage", "Kung Lao",
            "Noob", "Scorpion", "Finish Him", "Mortal Kombat", "Round one fight", "Soundtrack",
            "Mortal Kombat Two", "Finish Him Two", "Finish Him 3", "Scorpion get over here",
            "Funny", "Fatality", "Dırırırın", "Soundtrack Two", "Round two fight", "Fatality two",
            "Finish Him four", "Fatality 5", "Player Select", "Adotado", "Mrrr", "Effect",
            "Funny Two", "Babality", "Coin insert"};

    @Test
    public void startListsFreeSoundsAndMainButtonOpensTheirGrid() {
        // The runner has already created TheApp before the test body runs, so the list is filled
        // at this point.
        assertEquals(Arrays.asList(FREE_SOUNDS), labels(Global.sesModelArrayList));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.girisYap).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SesListesiActivity.class.getName(), opened.getComponent().getClassName());

        SesListesiActivity list = Robolectric.buildActivity(SesListesiActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = list.findViewById(R.id.gridView1);
        assertEquals(Arrays.asList(FREE_SOUNDS), labels(grid));
        Button first = grid.getChildAt(0).findViewById(R.id.gridview_button);
        assertEquals("Baraka", first.getText().toString());
    }

    @Test
    public void startWithPremiumStoredListsPremiumSoundsFirst() {
        TheApp app = (TheApp) RuntimeEnvironment.getApplication();
        // Stores "1", then clears the in-memory premium flag and the list, so onCreate must read
        // the stored value to add the premium sounds.
        Global.updatePremium(app, "1");
        Global.premium = "0";
        Global.sesModelArrayList.clear();

        app.onCreate();
        assertEquals(69, Global.sesModelArrayList.size());
        assertEquals("urfrensiva", Global.sesModelArrayList.get(0).getButtonText());
        // The free sounds follow the 39 premium ones, at indices 39 to 68.
        assertEquals(Arrays.asList(FREE_SOUNDS), labels(Global.sesModelArrayList.subList(39, 69)));
    }
}
