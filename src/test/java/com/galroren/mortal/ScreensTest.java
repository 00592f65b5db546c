/*
 * Opens each screen from SesListesiActivity's menu through open() and checks it against Global's
 * helpers and the TinyDB keys "favorilerim" and "oynatmaListesi". Most tests seed stored state
 * first and then assert what the grid, the RecyclerView or the JcPlayerView shows, and what
 * remains stored after a menu action or dialog button. A purchase comes only from
 * BillingClient.setPendingPurchase, and the ad screen's timing is driven by advancing the main
 * looper.
 */
package com.galroren.mortal;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.galroren.mortal.tools.Global;
import com.galroren.mortal.tools.TinyDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that the sound list's menu opens, each through the menu as the app joins them. */
public class ScreensTest extends SoundboardTestBase {

    /**
     * Runs every task already queued on the main looper, such as work posted by a dialog button.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFiltersTheGridByLabelIgnoringCase() {
        AraActivity search = open(openSoundList(), R.id.menu_ara, AraActivity.class);
        EditText field = search.findViewById(R.id.ara_edittext);
        GridView grid = search.findViewById(R.id.gridView1);

        // The mixed-case query matches three labels, returned in their FREE_SOUNDS order, which
        // shows that case is ignored.
        field.setText("fATality");
        assertEquals(Arrays.asList("Fatality", "Fatality two", "Fatality 5"), labels(grid));
        // An empty query brings back all 30 free sounds.
        field.setText("");
        assertEquals(Arrays.asList(StartTest.FREE_SOUNDS), labels(grid));
    }

    @Test
    public void favouritesShowEachSoundOnceAndTheirMenuRemovesIt() {
        SesListesiActivity list = openSoundList();
        Global.favorilerimeEkle(list, "Noob");
        Global.favorilerimeEkle(list, "Goro");
        // The duplicate add must not give a second Goro cell.
        Global.favorilerimeEkle(list, "Goro");
        FavorilerimActivity favourites = open(list, R.id.menu_favorilerim, FavorilerimActivity.class);
        GridView grid = favourites.findViewById(R.id.gridView1);
        // Noob was added first, yet Goro is expected first.
        assertEquals(Arrays.asList("Goro", "Noob"), labels(grid));

        // Item 2 of the long-press menu on the first cell (Goro) removes it, from both the grid
        // and storage.
        chooseFromMenu(grid.getChildAt(0).findViewById(R.id.gridview_button), 2);
        assertEquals(Collections.singletonList("Noob"), labels(grid));
        assertEquals(Collections.singletonList("Noob"), Global.favorilerimiGetir(favourites));
    }

    @Test
    public void removingASoundDropsEveryStoredCopyOfIt() {
        SesListesiActivity list = openSoundList();
        // Writing through TinyDB directly stores duplicates that the add helpers would not create.
        new TinyDB(list).putListString("favorilerim", new ArrayList<>(Arrays.asList("Goro", "Goro", "Noob")));
        new TinyDB(list).putListString("oynatmaListesi", new ArrayList<>(Arrays.asList("Goro", "Goro", "Noob")));
        FavorilerimActivity favourites = open(list, R.id.menu_favorilerim, FavorilerimActivity.class);
        GridView grid = favourites.findViewById(R.id.gridView1);

        // Removing the first cell must drop both stored copies of Goro, not only one.
        chooseFromMenu(grid.getChildAt(0).findViewById(R.id.gridview_button), 2);
        assertEquals(Collections.singletonList("Noob"), Global.favorilerimiGetir(favourites));
        Global.oynatmaListesiCikar(favourites, "Goro");
        assertEquals(Collections.singletonList("Noob"), Global.oynatmaListesiGetir(favourites));
    }

    @Test
    public void favouritesSaveTheSoundOnlyWithStoragePermission() {
        SesListesiActivity list = openSoundList();
        Global.favorilerimeEkle(list, "Goro");
        FavorilerimActivity favourites = open(list, R.id.menu_favorilerim, FavorilerimActivity.class);
        View goro = ((GridView) favourites.findViewById(R.id.gridView1)).getChildAt(0).findViewById(R.id.gridview_button);
        File folder = new File(Environment.getExternalStorageDirectory(), "The ting go skraa");

        // Item 0 is save. Without storage permissions it only shows a toast and creates no folder.
        chooseFromMenu(goro, 0);
        assertTrue(ShadowToast.showedToast("Not Permission"));
        assertFalse(folder.exists());
        shadowOf(favourites.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chooseFromMenu(goro, 0);
        // Once both permissions are granted, the same choice writes exactly one file.
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void playlistHandsItsSoundsToThePlayerAndRemovesARowOnlyOnYes() {
        SesListesiActivity list = openSoundList();
        Global.oynatmaListesiEkle(list, "Noob");
        Global.oynatmaListesiEkle(list, "Goro");
        OynatmaListesiActivity playlist = open(list, R.id.menu_oynatma_listesi, OynatmaListesiActivity.class);
        RecyclerView rows = playlist.findViewById(R.id.listeDavetlerim_Liste);
        JcPlayerView player = playlist.findViewById(R.id.jcplayerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The player's first child shows Goro, the sound added last.
        assertEquals("Goro", ((TextView) player.getChildAt(0)).getText().toString());

        // A row click opens an AlertDialog. The negative button must leave both rows in place.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, rows.getAdapter().getItemCount());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets queued work finish before the row count, storage and player are checked.
        idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(Collections.singletonList("Noob"), Global.oynatmaListesiGetir(playlist));
        // After Goro is removed, the player moves on to Noob.
        assertEquals("Noob", ((TextView) player.getChildAt(0)).getText().toString());
    }

    @Test
    public void premiumIsBoughtOnlyThroughAPurchase() {
        LandingActivity landing = open(openSoundList(), R.id.menu_premium, LandingActivity.class);
        View buy = landing.findViewById(R.id.buybutton);

        // With no pending purchase, the flow reports BILLING_UNAVAILABLE. Premium stays "0", the
        // list keeps only the free sounds, and the screen stays open.
        buy.performClick();
        assertEquals("0", Global.premium);
        assertEquals(Arrays.asList(StartTest.FREE_SOUNDS), labels(Global.sesModelArrayList));
        assertFalse(landing.isFinishing());

        // The next purchase flow reports this purchase as OK.
        BillingClient.setPendingPurchase(new Purchase("token-1"));
        buy.performClick();
        assertEquals("1", Global.premium);
        assertEquals("1", new TinyDB(landing).getString("premium"));
        // 69 sounds: 39 premium ones at indices 0 to 38, then the 30 free ones at 39 to 68.
        assertEquals(69, Global.sesModelArrayList.size());
        assertEquals("urfrensiva", Global.sesModelArrayList.get(0).getButtonText());
        assertEquals("title screen", Global.sesModelArrayList.get(38).getButtonText());
        assertEquals(Arrays.asList(StartTest.FREE_SOUNDS), labels(Global.sesModelArrayList.subList(39, 69)));
        assertTrue(landing.isFinishing());
    }

    @Test
    public void premiumScreenClosesOnlyThroughItsCloseButtonAfterFiveSeconds() throws Exception {
        LandingActivity landing = open(openSoundList(), R.id.menu_premium, LandingActivity.class);
        View close = landing.findViewById(R.id.closeButton);
        assertFalse(close.isShown());

        // Back is refused with a toast during the first five seconds.
        landing.onBackPressed();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You must wait 5 seconds"));
        assertFalse(landing.isFinishing());

        // The wait is real time, not looper time, so this test takes more than five seconds to
        // run.
        Thread.sleep(5500);
        idle();
        assertTrue(close.isShown());
        close.performClick();
        assertTrue(landing.isFinishing());
    }

    @Test
    public void adScreenOpensOnTheFirstSoundListOnlyAndClosesAfterEightSeconds() {
        // Only the first sound list in a process starts ReklamActivity. The second one starts
        // nothing.
        Intent ad = shadowOf(openSoundList()).getNextStartedActivity();
        assertEquals(ReklamActivity.class.getName(), ad.getComponent().getClassName());
        assertNull(shadowOf(openSoundList()).getNextStartedActivity());

        ReklamActivity reklam = Robolectric.buildActivity(ReklamActivity.class, ad).setup().get();
        // At 7 seconds of looper time the ad screen is still open, and at 8 it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(reklam.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(reklam.isFinishing());
    }

    @Test
    public void stopSilencesPlayingSounds() {
        // Gives every data source a 400 ms duration with no preparation delay, so
        // ShadowMediaPlayer can prepare and start the players.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        SesListesiActivity list = openSoundList();
        GridView grid = list.findViewById(R.id.gridView1);
        grid.getChildAt(0).findViewById(R.id.gridview_button).performClick();
        grid.getChildAt(1).findViewById(R.id.gridview_button).performClick();
        // Each tap adds a player, so index 1 belongs to the second cell.
        MediaPlayer playing = Global.players.get(1);
        assertTrue(playing.isPlaying());

        shadowOf(list).clickMenuItem(R.id.menu_sustur);
        assertFalse(playing.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(playing).getState());
        // Silencing stops each player and also empties Global.players.
        assertTrue(Global.players.isEmpty());
    }
}
