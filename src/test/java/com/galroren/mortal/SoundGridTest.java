/*
 * Exercises the genel1 grid inside SesListesiActivity: a tap plays a sound, and long-press menu
 * items 0 to 3 save, send, add to favourites and add to the playlist. It also calls
 * GridviewAdapter's share and ringtone helpers directly and checks how Global chooses ad ids.
 * Before each test a sound list is opened and its ad-screen intent is consumed, so each later
 * getNextStartedActivity returns what the grid itself started. Saved and shared files are compared
 * byte for byte with the raw resource.
 */
package com.galroren.mortal;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.galroren.mortal.adapters.GridviewAdapter;
import com.galroren.mortal.tools.Global;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the sound list's grid (genel1 in SesListesiActivity). */
public class SoundGridTest extends SoundboardTestBase {

    private SesListesiActivity list;
    private GridView grid;

    @Before
    public void openGrid() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        list = openSoundList();
        // Without this, sharedIntent would get the ad-screen intent instead of a chooser.
        shadowOf(list).getNextStartedActivity(); // the ad screen of the first sound list
        grid = list.findViewById(R.id.gridView1);
    }

    /**
     * The first cell is Baraka, whose audio is R.raw.baraka.
     */
    private View baraka() {
        return grid.getChildAt(0).findViewById(R.id.gridview_button);
    }

    private static byte[] rawBytes(int id) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
            return in.readAllBytes();
        }
    }

    /** The share intent inside the chooser that the screen started last. */
    private Intent sharedIntent() {
        // Each call consumes the next started intent, so every share must be read before the next
        // one starts.
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share;
    }

    /**
     * resetGlobal leaves gecisReklam at 8, so the first tap resets it to 0 and logs that the ad is
     * not loaded. Five more taps count up to 5, and the sixth resets it and logs again: two "TAG"
     * logs.
     */
    @Test
    public void tapPlaysTheSoundAndEverySixthTapAsksForTheInterstitial() {
        baraka().performClick();
        assertEquals(1, Global.players.size());
        assertTrue(Global.players.get(0).isPlaying());
        assertEquals(0, Global.gecisReklam);

        for (int i = 0; i < 5; i++) {
            baraka().performClick();
        }
        assertEquals(5, Global.gecisReklam);
        baraka().performClick();
        assertEquals(0, Global.gecisReklam);
        assertEquals(2, ShadowLog.getLogsForTag("TAG").size());
    }

    @Test
    public void releasingALongPressOpensTheMenuWithoutPlaying() {
        View button = baraka();
        // The press is held for one second of looper time, past the long-press timeout, before
        // ACTION_UP arrives.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The release that ends the long press must not start a player.
        assertTrue(Global.players.isEmpty());
    }

    @Test
    public void saveWritesTheSoundOnlyWithStoragePermission() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "The ting go skraa");
        chooseFromMenu(baraka(), 0);
        assertTrue(ShadowToast.showedToast("Not Permission"));
        assertFalse(folder.exists());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chooseFromMenu(baraka(), 0);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The number in the name varies, so only the pattern is checked.
        assertTrue(saved[0].getName().matches("thetinggoskraa_\\d+\\.mp3"));
        assertArrayEquals(rawBytes(R.raw.baraka), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void sendSoundSharesAWrittenCopy() throws IOException {
        chooseFromMenu(baraka(), 1);
        Intent share = sharedIntent();
        assertEquals("audio/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream points at a written file whose bytes match the raw resource.
        assertArrayEquals(rawBytes(R.raw.baraka), Files.readAllBytes(new File(stream.getPath()).toPath()));
    }

    @Test
    public void addToFavouritesAndPlaylistStoresTheLabelOnce() {
        chooseFromMenu(baraka(), 2);
        // The playlist is chosen twice, yet only one entry may be stored.
        chooseFromMenu(baraka(), 3);
        chooseFromMenu(baraka(), 3);
        assertEquals(Collections.singletonList("Baraka"), Global.favorilerimiGetir(list));
        assertEquals(Collections.singletonList("Baraka"), Global.oynatmaListesiGetir(list));
    }

    @Test
    public void adapterSharesHandAndroidAShareChooser() {
        GridviewAdapter adapter = (GridviewAdapter) grid.getAdapter();
        // share writes the resource to a file and shares a file URI. share2 shares a given URI as
        // audio/mpeg, share3 takes a sound name, and sendAsset takes an asset file name.
        adapter.share(R.raw.baraka);
        Intent share = sharedIntent();
        assertEquals("audio/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", stream.getScheme());
        assertTrue(new File(stream.getPath()).isFile());
        adapter.share2(Uri.parse("content://sounds/baraka.mp3"));
        assertEquals("audio/mpeg", sharedIntent().getType());
        adapter.share3("baraka");
        assertEquals("file", ((Uri) sharedIntent().getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        adapter.sendAsset("baraka.mp3");
        assertNotNull(sharedIntent().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setRingtoneStoresTheSoundWithTheAppAsArtist() throws IOException {
        ((GridviewAdapter) grid.getAdapter()).setRingtone(R.raw.baraka);

        // The ringtone copy is written to a fixed folder under external storage, named after the
        // resource.
        File written = new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/baraka.mp3");
        assertArrayEquals(rawBytes(R.raw.baraka), Files.readAllBytes(written.toPath()));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(list.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        // Exactly one MediaStore insert is expected, with the app name as its artist.
        assertEquals(list.getString(R.string.app_name),
                inserts.get(0).getContentValues().getAsString(MediaStore.Audio.Media.ARTIST));
        // The ringtone setting must be a row under the inserted URI.
        assertTrue(Settings.System.getString(list.getContentResolver(), Settings.System.RINGTONE)
                .startsWith(inserts.get(0).getUri() + "/"));
    }

    @Test
    public void adSettingsUseTheResourcesForTheWholeFirstRun() {
        // With firstapp at 0 and no stored key, the resource ids win even after other ids are
        // stored.
        Global.firstapp = 0;
        assertEquals(list.getString(R.string.appkey), Global.getAppKey(list));
        Global.updateBanner(list, "stored-banner");
        Global.updateinterstitial(list, "stored-interstitial");
        assertEquals(list.getString(R.string.banner), Global.getBanner(list));
        assertEquals(list.getString(R.string.gecis), Global.getinterstitial(list));
    }

    @Test
    public void adSettingsPreferStoredIdsOnceAKeyIsStored() {
        // A stored app key makes getters prefer stored ids, even in a new process.
        Global.updateAppKey(list, "stored-key");
        Global.firstapp = 0; // a new process
        assertEquals("stored-key", Global.getAppKey(list));
        Global.updateBanner(list, "stored-banner");
        // An empty stored interstitial id falls back to the gecis resource.
        Global.updateinterstitial(list, "");
        assertEquals("stored-banner", Global.getBanner(list));
        assertEquals(list.getString(R.string.gecis), Global.getinterstitial(list));
    }
}
