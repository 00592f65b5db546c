/*
 * Process-wide static state for the sound board, plus helpers that persist settings through TinyDB
 * under string keys. The premium flag, the ad unit strings (app key, banner, interstitial) and two
 * string lists (favorilerim, oynatmaListesi) are stored; each helper makes a new TinyDB on the
 * given context. getAppKey must run before getBanner and getinterstitial, because the firstapp
 * flag it sets sends them to the bundled resource strings. sesModelArrayList is the shared sound
 * list that TheApp fills and fragments copy.
 */
package com.galroren.mortal.tools;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.galroren.mortal.R;
import com.galroren.mortal.models.SesModel;

import java.util.ArrayList;

public class Global {
    public static int pageNum = 0;
    public static MediaPlayer mMediaPlayer;
    public static int gecisReklam = 8;
    public static ArrayList<View> kolonlar = new ArrayList<>();
    public static ArrayList<MediaPlayer> players   = new ArrayList<>();
    /**
     * Filled by TheApp.hazirla and hazirlaPremium; fragments copy from it rather than binding to
     * it directly.
     */
    public static ArrayList<SesModel> sesModelArrayList = new ArrayList<>();
    /**
     * The string "1" means premium, and other code tests it with equals("1"). "0" is the default
     * until globalStart loads the stored value.
     */
    public static String premium = "0";
    public static boolean premiumBuyState = true;
    public static boolean startupState = true;
    public static String subPremium = "";
    public static String freePremium = "";
    /**
     * Set to 1 by getAppKey when no key is stored; nothing in this class resets it.
     */
    public static int firstapp = 0;

    /**
     * Loads the stored premium flag into memory, turning an empty stored value into "0" so equals
     * checks elsewhere see a defined state.
     */
    public static void globalStart(Context mContext){
        TinyDB tinydb = new TinyDB(mContext);
        premium = tinydb.getString("premium");
        if(premium.equals("")){
            premium = "0";
        }
      }

    /**
     * When nothing is stored, this returns the bundled R.string.appkey and marks firstapp. It does
     * not write the fallback back, so later runs take the same branch until updateAppKey stores a
     * key.
     */
    public static String getAppKey(Context mContext){
        TinyDB tinydb = new TinyDB(mContext);
        String appkey = tinydb.getString("appkey");
        if(appkey.equals("")){
            firstapp = 1;
            appkey = mContext.getString(R.string.appkey);
        }
        return appkey;
    }

    public static void updateAppKey(Context mContext,String key){
        TinyDB tinydb = new TinyDB(mContext);
        tinydb.putString("appkey",key);
    }

    /**
     * While firstapp is 1, storage is skipped and the bundled banner id is used. Otherwise the
     * stored value is used, falling back to the bundled one if it is empty.
     */
    public static String getBanner(Context mContext){
        String banner = "";
        if (firstapp==1){
            banner = mContext.getString(R.string.banner);
        }else{
            TinyDB tinydb = new TinyDB(mContext);
            banner = tinydb.getString("banner");
            if(banner.equals("")){
                banner = mContext.getString(R.string.banner);
            }
        }
        return banner;
    }
    public static void updateBanner(Context mContext,String banner){
        TinyDB tinydb = new TinyDB(mContext);
        tinydb.putString("banner",banner);
    }

    public static String getinterstitial(Context mContext){
        String interstitial = "";
        if (firstapp==1){
          interstitial = mContext.getString(R.string.gecis);
        }else{
            TinyDB tinydb = new TinyDB(mContext);
            interstitial = tinydb.getString("interstitial");
            if(interstitial.equals("")){
                interstitial = mContext.getString(R.string.gecis);
            }
        }
        return interstitial;
    }
    public static void updateinterstitial(Context mContext,String create){
        TinyDB tinydb = new TinyDB(mContext);
        tinydb.putString("interstitial",create);
    }


    /**
     * The parameter shadows the field, so the write to memory has to be qualified as
     * Global.premium. Both storage and the in-memory flag end up equal.
     */
    public static void updatePremium(Context mContext,String premium){
        TinyDB tinydb = new TinyDB(mContext);
        tinydb.putString("premium",premium);
        Global.premium = premium;
    }

    /**
     * The early return on a match keeps the stored list free of duplicates, and storage is written
     * only when something is actually added.
     */
    public static void favorilerimeEkle(Activity mContext, String yeni){
        TinyDB tinydb = new TinyDB(mContext);
        ArrayList<String> favoriler = tinydb.getListString("favorilerim");
        for(int i = 0;i<favoriler.size();i++){
            if(favoriler.get(i).equals(yeni)){
                return;
            }
        }
        favoriler.add(yeni);
        tinydb.putListString("favorilerim",favoriler);

    }

    /**
     * Same uniqueness rule as favorilerimEkle, but it scans the whole list with a flag instead of
     * returning early.
     */
    public static void oynatmaListesiEkle(Activity mContext, String yeni){
        TinyDB tinydb = new TinyDB(mContext);
        ArrayList<String> oynatmaListesi = tinydb.getListString("oynatmaListesi");
        boolean ekle = true;
        for(int i = 0;i<oynatmaListesi.size();i++){
            if(oynatmaListesi.get(i).equals(yeni)){
                ekle = false;
            }
        }
        if(ekle==true){
            oynatmaListesi.add(yeni);
            tinydb.putListString("oynatmaListesi",oynatmaListesi);
        }

    }


    public static ArrayList<String> oynatmaListesiGetir(Activity mContext){
        TinyDB tinydb = new TinyDB(mContext);
        return tinydb.getListString("oynatmaListesi");
    }


    /**
     * Removes every equal entry. The i-- after remove re-checks the element that shifted into slot
     * i. Example: removing "b" from [a, b, b] removes at i=1, steps back to 0, advances to 1, sees
     * the second "b" and removes it. The write after the loop also covers an empty list, where the
     * loop body never runs.
     */
    public static void favorilerimdenCikar(Activity mContext, String cikan){
        TinyDB tinydb = new TinyDB(mContext);
        ArrayList<String> favoriler = tinydb.getListString("favorilerim");
        for(int i = 0;i<favoriler.size();i++){
            if (favoriler.get(i).equals(cikan)){
                favoriler.remove(i--);
            }
            tinydb.putListString("favorilerim",favoriler);
        }
        tinydb.putListString("favorilerim",favoriler);

    }
    /**
     * Same removal logic and index step-back as favorilerimdenCikar, applied to the oynatmaListesi
     * key.
     */
    public static void oynatmaListesiCikar(Activity mContext, String cikan){
        TinyDB tinydb = new TinyDB(mContext);
        ArrayList<String> oynatmaListesi = tinydb.getListString("oynatmaListesi");
        for(int i = 0;i<oynatmaListesi.size();i++){
            if (oynatmaListesi.get(i).equals(cikan)){
                oynatmaListesi.remove(i--);
            }
            tinydb.putListString("oynatmaListesi",oynatmaListesi);
        }
        tinydb.putListString("oynatmaListesi",oynatmaListesi);

    }

    public static ArrayList<String> favorilerimiGetir(Activity mContext){
        TinyDB tinydb = new TinyDB(mContext);
        return  tinydb.getListString("favorilerim");

    }

}
