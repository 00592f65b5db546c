/*
 * Application class that sets up process-wide services and the shared sound catalogue at startup.
 * attachBaseContext installs MultiDex first. onCreate then creates the shared MediaPlayer, starts
 * Crashlytics, Mobile Ads, Amplitude and StartApp, loads the premium flag and fills
 * Global.sesModelArrayList: premium sounds come first when premium is "1", then the base set.
 * premiumSuccess rebuilds the list in that same order after a purchase. Three private helpers copy
 * a raw resource to external storage and register it as the default alarm, notification or
 * ringtone, and silence stops the tracked players.
 */
package com.galroren.mortal.tools;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.multidex.MultiDex;

import com.amplitude.api.Amplitude;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.galroren.mortal.R;
import com.galroren.mortal.models.SesModel;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TheApp extends Application
{


    /**
     * Appends the base sounds in a fixed order without clearing first, so callers that rebuild
     * must clear the list beforehand, as premiumSuccess does. In onCreate the list starts empty
     * from Global's initializer.
     */
    public static void hazirla() {
        listeyeEkle("Baraka", R.raw.baraka);
        listeyeEkle("Ermac", R.raw.ermac);
        listeyeEkle("Goro", R.raw.goro);
        listeyeEkle("Jonny Cage", R.raw.jonny_cage);
        listeyeEkle("Kung Lao", R.raw.kung_lao);
        listeyeEkle("Noob", R.raw.noob);
        listeyeEkle("Scorpion", R.raw.scorpion);
        listeyeEkle("Finish Him", R.raw.finish_him);
        listeyeEkle("Mortal Kombat", R.raw.mortal_kombat);
        listeyeEkle("Round one fight", R.raw.round_one_fight);
        listeyeEkle("Soundtrack", R.raw.soundtrack);
        listeyeEkle("Mortal Kombat Two", R.raw.mortal_kombat_two);
        listeyeEkle("Finish Him Two", R.raw.finish_him_two);
        listeyeEkle("Finish Him 3",R.raw.finish_him_three);
        listeyeEkle("Scorpion get over here",R.raw.scorpion_get_over_here);
        listeyeEkle("Funny",R.raw.funny);
        listeyeEkle("Fatality",R.raw.fatality);
        listeyeEkle("Dırırırın",R.raw.diririn);
        listeyeEkle("Soundtrack Two",R.raw.soundtrack_two);
        listeyeEkle("Round two fight",R.raw.round_two_fight);
        listeyeEkle("Fatality two",R.raw.fatality_two);
        listeyeEkle("Finish Him four",R.raw.finish_him_four);
        listeyeEkle("Fatality 5",R.raw.fatality_five);
        listeyeEkle("Player Select",R.raw.player_select);
        listeyeEkle("Adotado",R.raw.adotado);
        listeyeEkle("Mrrr",R.raw.mrrr);
        listeyeEkle("Effect",R.raw.effect);
        listeyeEkle("Funny Two",R.raw.funny_two);
        listeyeEkle("Babality",R.raw.babality);
        listeyeEkle("Coin insert",R.raw.coin_insert);
 }

    /**
     * Appends the premium sounds. Callers invoke this before hazirla, so these entries sit ahead
     * of the base set in the grid.
     */
    public static void hazirlaPremium() {
        listeyeEkle("urfrensiva",R.raw.urfrensiva);
        listeyeEkle("weak mortals",R.raw.weak_mortals);
        listeyeEkle("dragon ringtone",R.raw.dragon_ringtone);
        listeyeEkle("the bridge",R.raw.mk_the_bridge);
        listeyeEkle("hunnybee",R.raw.hunnybee);
        listeyeEkle("scorpion wins",R.raw.scorpion_wins);
        listeyeEkle("reptile roar",R.raw.reptile_roar);
        listeyeEkle("mk the graveyard",R.raw.mk_the_graveyard);
        listeyeEkle("mortal kombat kid",R.raw.mortal_kombat_kid);
        listeyeEkle("mortal kombat sms",R.raw.mortal_kombat_sms);
        listeyeEkle("mortal_kombat_laugh",R.raw.mortal_kombat_laugh);
        listeyeEkle("mortal_kombat_mix", R.raw.mortal_kombat_mix);
        listeyeEkle("mortal_kombat_chosen",R.raw.mortal_kombat_chosen);
        listeyeEkle("mortal_kombat_ringtone_five",R.raw.mortal_kombat_ringtone_five);
        listeyeEkle("mortal_kombat_ringtone_four",R.raw.mortal_kombat_ringtone_four);
        listeyeEkle("mortal_kombat_select",R.raw.mortal_kombat_select);
        listeyeEkle("mortal_kombat_destin",R.raw.mortal_kombat_destin);
        listeyeEkle("mortal_kombat_three",R.raw.mortal_kombat_three);
        listeyeEkle("mortal_kombat_fab",R.raw.mortal_kombat_fab);
        listeyeEkle("mortal_kombat_ringtone_two",R.raw.mortal_kombat_ringtone_two);
        listeyeEkle("mortal_kombat_ringtone",R.raw.mortal_kombat_ringtone);
        listeyeEkle("mk_round_one",R.raw.mk_round_one);
        listeyeEkle("fighthers",R.raw.fighthers);
        listeyeEkle("fatality_max",R.raw.fatality_max);
        listeyeEkle("friendship",R.raw.friendship);
        listeyeEkle("babality",R.raw.babality);
        listeyeEkle("animality",R.raw.animality);
        listeyeEkle("finish_him_two",R.raw.finish_him_two);
        listeyeEkle("rooftop",R.raw.rooftop);
        listeyeEkle("the_streets",R.raw.the_streets);
        listeyeEkle("finish_him",R.raw.finish_him);
        listeyeEkle("the_temple",R.raw.the_temple);
        listeyeEkle("victory_bank",R.raw.victory_bank);
        listeyeEkle("finish_him_bank",R.raw.finish_him_bank);
        listeyeEkle("subway",R.raw.subway);
        listeyeEkle("vs",R.raw.vs);
        listeyeEkle("battle_plan",R.raw.battle_plan);
        listeyeEkle("player_select",R.raw.player_select);
        listeyeEkle("title_screen",R.raw.title_screen);



    }



    /**
     * Underscores in the label become spaces, so "mortal_kombat_laugh" shows as "mortal kombat
     * laugh"; labels without underscores pass through unchanged.
     */
    private static void listeyeEkle(String isim, int uri) {
        SesModel model = new SesModel();
        model.setButtonText(isim.replace("_"," "));
        model.setUri(uri);
        model.setShow(true);
        Global.sesModelArrayList.add(model);
    }



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);


    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One player instance shared through Global for the whole process.
        Global.mMediaPlayer = new MediaPlayer();
        Fabric.with(this, new Crashlytics());
        // Calling getAppKey here, first, sets Global.firstapp before any later getBanner or
        // getinterstitial call reads it.
        MobileAds.initialize(this,Global.getAppKey(this));
        Amplitude.getInstance().initialize(this, getApplicationContext().getResources().getString(R.string.x2)).enableForegroundTracking(this);
        StartAppSDK.init(this,  getApplicationContext().getResources().getString(R.string.startapp), true);
        // Must run before the premium check below, which otherwise would see only the in-memory
        // default "0".
        Global.globalStart(this);
        if(Global.premium.equals("1")){
            hazirlaPremium();
        }
        hazirla();




    }
    /**
     * Reads the whole raw resource into memory, writes it under external storage in
     * /xSoundBoardHD/Alarms/, asks the media scanner to index it, inserts a MediaStore row and
     * sets that row as the default alarm. It returns false only on read or file-write failures;
     * once the insert stage is reached, it returns true even if setting the default throws.
     */
    private boolean setAsAlarm(int id, String name) {

        InputStream ins = getResources().openRawResource(id);

        int size = 0;
        byte[] buffer = null;
        try {
            size = ins.available();
            // The buffer is sized from available() and filled by a single read call.
            buffer = new byte[size];
            ins.read(buffer);
            ins.close();
        } catch (IOException e) {
            return false;
        }

        String stringPath = Environment.getExternalStorageDirectory().getPath() + "/xSoundBoardHD/Alarms/";

        // The name is cleaned, spaces become underscores, it is lowercased and ".mp3" is added. If
        // the cleaner leaves "Finish Him" as is, the file is finish_him.mp3.
        String newName = FileNameCleaner.cleanFileName(name);
        newName = newName.replaceAll(" ", "_");
        newName = newName.toLowerCase();
        newName = newName + ".mp3";
        System.out.println(newName);

        File path = new File(stringPath);
        // mkdirs creates any missing parent folders in the path too.
        if (!path.exists()) {
        path.mkdirs();
        }

        FileOutputStream fos = null;

        try {
        fos = new FileOutputStream(stringPath + newName);
        } catch (FileNotFoundException e) {
            return false;
        }

        try {
            fos.write(buffer);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            return false;
        }

        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + stringPath + newName)));

        File k = new File(stringPath, newName);

        // The row is flagged as ringtone, notification and alarm at once, and is not treated as
        // music. Only TITLE and the RingtoneManager type differ between the three helpers.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Alarm");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, "Sample Artist");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // getContentUriForPath chooses the internal or external audio table from the file path.
        // insert returns the new row's URI, which becomes the default sound.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        Uri newUri = this.getContentResolver().insert(uri, values);

// Any Throwable from changing the system setting is caught and printed, so the method still
// returns true.
try {
    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
} catch (Throwable t) {
    System.err.println(t.getMessage());
}

return true;
}


    /**
     * Same steps as setAsAlarm, but it writes to /xSoundBoardHD/Notifications/ and sets the
     * default for TYPE_NOTIFICATION.
     */
    private boolean setAsNotification(int id, String name) {

        InputStream ins = getResources().openRawResource(id);

        int size = 0;
        byte[] buffer = null;
        try {
            size = ins.available();
            buffer = new byte[size];
            ins.read(buffer);
            ins.close();
        } catch (IOException e) {
            return false;
        }

        String stringPath = Environment.getExternalStorageDirectory().getPath() + "/xSoundBoardHD/Notifications/";

        String newName = FileNameCleaner.cleanFileName(name);
        newName = newName.replaceAll(" ", "_");
        newName = newName.toLowerCase();
        newName = newName + ".mp3";
        System.out.println(newName);

        File path = new File(stringPath);
        if (!path.exists()) {
            path.mkdirs();
        }

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(stringPath + newName);
        } catch (FileNotFoundException e) {
            return false;
        }

        try {
            fos.write(buffer);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            return false;
        }

        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + stringPath + newName)));

        File k = new File(stringPath, newName);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Notification");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, "Sample Artist");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        Uri newUri = this.getContentResolver().insert(uri, values);

        try {
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
        } catch (Throwable t) {
            System.err.println(t.getMessage());
        }

        return true;
    }

    /**
     * Same steps as setAsAlarm, but it writes to /xSoundBoardHD/Ringtones/ and sets the default
     * for TYPE_RINGTONE.
     */
    private boolean setAsRingtone(int id, String name) {

        InputStream ins = getResources().openRawResource(id);

        int size = 0;
        byte[] buffer = null;
        try {
            size = ins.available();
            buffer = new byte[size];
            ins.read(buffer);
            ins.close();
        } catch (IOException e) {
            return false;
        }

String stringPath = Environment.getExternalStorageDirectory().getPath() + "/xSoundBoardHD/Ringtones/";

String newName = FileNameCleaner.cleanFileName(name);
newName = newName.replaceAll(" ", "_");
        newName = newName.toLowerCase();
        newName = newName + ".mp3";
        File path = new File(stringPath);
        if (!path.exists()) {
        path.mkdirs();
        }

FileOutputStream fos = null;

try {
    fos = new FileOutputStream(stringPath + newName);
} catch (FileNotFoundException e) {
        return false;
        }

        try {
            fos.write(buffer);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            return false;
        }

        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + stringPath + newName)));

        File k = new File(stringPath, newName);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Ringtone");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, "Sample Artist");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        Uri newUri = this.getContentResolver().insert(uri, values);

        try {
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
        } catch (Throwable t) {
            System.err.println(t.getMessage());
        }

        return true;
    }

    /**
     * Persists premium as "1", then clears and rebuilds the shared list in the same order onCreate
     * uses, premium sounds first. Fragments that already copied the list keep their old copy until
     * their view is created again.
     */
    public static void premiumSuccess(Context mContext){
        Global.premium = "1";
        Global.updatePremium(mContext,"1");
        // Clearing is required because hazirla and hazirlaPremium only append, and skipping it
        // would leave the base sounds in twice.
        Global.sesModelArrayList.clear();
        hazirlaPremium();
        hazirla();
    }



    /**
     * Pauses and stops every tracked player that is playing. An IllegalStateException from one
     * player is swallowed so the loop continues. Afterwards the list is emptied, so players that
     * were not playing are dropped from tracking without being stopped.
     */
    public static void silence(){
        for (int i=0;i<Global.players.size();i++){
            if(Global.players.get(i)!=null){
          try{
              if(Global.players.get(i)!=null && Global.players.get(i).isPlaying()){
            Global.players.get(i).pause();
            Global.players.get(i).stop();}
          }catch (IllegalStateException e){}
            }
        }
        Global.players.clear();
    }















}
