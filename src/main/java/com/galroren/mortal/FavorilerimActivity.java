/*
 * Shows only the sounds saved as favourites. onCreate loads the favourite names with
 * Global.favorilerimiGetir. hazirla then walks Global.sesModelArrayList and adds a fresh model to
 * the displayed list for every favourite name equal to its button text, before the list is bound
 * to a GridviewAdapter. An interstitial is loaded for reklamGoster, which uses the same
 * Global.gecisReklam counter as the other screens.
 */
package com.galroren.mortal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galroren.mortal.adapters.GridviewAdapter;
import com.galroren.mortal.models.SesModel;
import com.galroren.mortal.tools.Global;

import java.util.ArrayList;

public class FavorilerimActivity extends AppCompatActivity {

    private GridView gridView;
    private static ArrayList<SesModel> sesModelArrayList;
    private static ArrayList<SesModel> sesModelArrayList2;
    private static GridviewAdapter mAdapter;
    static Activity currentActivity;

    /**
     * Filled in onCreate; listeyeEkle reads it, so it must be set before hazirla runs.
     */
    public static ArrayList<String> favorilerimListesi = null;

    private static InterstitialAd mInterstitialAd;

    /**
     * Displayed order follows Global.sesModelArrayList, not the order of the favourites list.
     */
    private void hazirla(){

        for (int i=0; i < Global.sesModelArrayList.size(); i++){
            String name = Global.sesModelArrayList.get(i).getButtonText();
            int uri = Global.sesModelArrayList.get(i).getUri();
            listeyeEkle(name, uri);
        }
    }

    private static void listeyeEkle(String name, int uri){

        SesModel model = new SesModel();

        model.setButtonText(name);
        model.setUri(uri);
        model.setShow(true);

        // Adds the model once per matching favourite, so favourites ["a", "a"] put the same object
        // in the grid twice, and a name absent from the favourites adds nothing.
        for (int j=0; j < favorilerimListesi.size(); j++){
            if (favorilerimListesi.get(j).equals(name)) {
                sesModelArrayList2.add(model);
            }
        }


    }

    public static void reklamGoster(){
        // Same gate as in AraActivity: starting from 0 the sixth call shows the ad, the counter
        // resets even when none is loaded, and onCreate must have run first.
        if(Global.gecisReklam >= 5){
            Global.gecisReklam = 0;
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
        else{
            Global.gecisReklam++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorilerim);

        favorilerimListesi = Global.favorilerimiGetir(this);

        currentActivity = this;

        sesModelArrayList = new ArrayList<>();
        sesModelArrayList2 = new ArrayList<>();

        hazirla();

        gridView = findViewById(R.id.gridView1);

        // Built after hazirla, so the adapter starts with the full set of favourites.
        mAdapter = new GridviewAdapter( FavorilerimActivity.currentActivity, sesModelArrayList2, 1);

        // Set custom adapter to gridview
        gridView.setAdapter(mAdapter);

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(Global.getinterstitial(this));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("182F52033AFD0CA10476F09F1E4C9507")
                .build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.i("Ads", "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Loads a new ad after each close so the next gated call can show one.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

}
