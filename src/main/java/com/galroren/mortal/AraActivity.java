/*
 * Shows a searchable grid of sounds. onCreate copies each entry of Global.sesModelArrayList into
 * two static lists: a full list and a displayed list. Only the displayed list is bound to a
 * GridviewAdapter. Every change to the search box calls filtrele, which refills the displayed list
 * in place from the full list and tells the adapter to redraw. The screen also loads a banner and
 * an interstitial. reklamGoster is a static entry point that shows the interstitial based on a
 * counter in Global.gecisReklam, which other screens also use.
 */
package com.galroren.mortal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galroren.mortal.adapters.GridviewAdapter;
import com.galroren.mortal.models.SesModel;
import com.galroren.mortal.tools.Global;

import java.util.ArrayList;

public class AraActivity extends AppCompatActivity {

    private GridView gridView;
    /**
     * Unfiltered copy, rebuilt in each onCreate; every filter pass reads from it and never changes
     * it.
     */
    private static ArrayList<SesModel> sesModelArrayList;
    /**
     * The adapter holds this same instance, so filtrele clears and refills it rather than
     * assigning a new list.
     */
    private static ArrayList<SesModel> sesModelArrayList2;
    private static GridviewAdapter mAdapter;
    static Activity currentActivity;
    /**
     * Static so the static reklamGoster can reach it; holds the ad created by the latest onCreate
     * and is null before any onCreate has run.
     */
    private static InterstitialAd mInterstitialAd;

    EditText searchEditText;


    /**
     * Lowercases both sides and keeps entries whose button text contains the query, in full-list
     * order; for example the query "Ab" keeps "crab" but not "bay". An empty query restores every
     * entry. Needs onCreate to have built both lists and the adapter first.
     */
    private void filtrele(String text){

        sesModelArrayList2.clear();

        if (text.length()>0) {

            for (int i=0; i < sesModelArrayList.size(); i++){
                // String.valueOf turns a null button text into "null", so a null text does not
                // throw here.
                final String yazi = String.valueOf(sesModelArrayList.get(i).getButtonText()).toLowerCase();
                if (yazi.indexOf(text.toLowerCase()) >= 0){
                    sesModelArrayList2.add(sesModelArrayList.get(i));
                }

            }
        }
        else
        {
            for (int i=0; i < sesModelArrayList.size(); i++){
                sesModelArrayList2.add(sesModelArrayList.get(i));
                if (sesModelArrayList.get(i).getRelativeLayout() != null){

                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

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
        sesModelArrayList.add(model);
        sesModelArrayList2.add(model);
    }

    public static void reklamGoster(){
        // Calls that find the counter below 5 only raise it. The call that finds it at 5 or more
        // resets it to 0 and tries to show the ad, so starting from 0 the sixth call is the one
        // that shows. The reset happens even when no ad is loaded.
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
        setContentView(R.layout.activity_ara_button);

        Global.kolonlar.clear();

        searchEditText = findViewById(R.id.ara_edittext);

        // Set before the adapter is built, since the adapter receives it.
        currentActivity = this;

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(Global.getinterstitial(this));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("182F52033AFD0CA10476F09F1E4C9507")
                .build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // loadAd finishes asynchronously, so a check right after the request usually finds nothing
        // loaded and just logs.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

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
                // Requests a fresh ad once one is closed, so a later reklamGoster call has one to
                // show.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Created before hazirla fills them and before the adapter takes the displayed list.
        sesModelArrayList = new ArrayList<>();
        sesModelArrayList2 = new ArrayList<>();

        hazirla();

        gridView = findViewById(R.id.gridView1);

        mAdapter = new GridviewAdapter( AraActivity.currentActivity, sesModelArrayList2, 2);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder()
                .addTestDevice("182F52033AFD0CA10476F09F1E4C9507")
                .build();
        mAdView.loadAd(adRequest2);

        // Set custom adapter to gridview
        gridView.setAdapter(mAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on the whole current text on each keystroke, not only on the changed
                // range.
                filtrele(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
