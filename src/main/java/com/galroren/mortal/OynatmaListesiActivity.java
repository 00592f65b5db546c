/*
 * Plays and edits a saved playlist. tanimlamalar loads the saved names with
 * Global.oynatmaListesiGetir. hazirla then walks Global.sesModelArrayList; for each entry whose
 * button text is in that list, it adds a raw-resource JcAudio for the player and a SesModel for
 * the RecyclerView, then hands the audio list to JcPlayerView. Tapping a row asks for
 * confirmation. On the positive button, the name is removed with Global.oynatmaListesiCikar and
 * sifirla rebuilds everything from storage. An interstitial is loaded on creation and reloaded
 * after each close.
 */
package com.galroren.mortal;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galroren.mortal.adapters.OynatmaListeAdapter;
import com.galroren.mortal.models.SesModel;
import com.galroren.mortal.tools.Global;

import java.util.ArrayList;

public class OynatmaListesiActivity extends AppCompatActivity implements OynatmaListeAdapter.ClickListener {


    private RecyclerView oynatmaListesi_liste;
    private RecyclerView.LayoutManager mLayoutManager;

    public static ArrayList<String> oynatmaListesi = null;

    /**
     * Set in onCreate before tanimlamalar, since the adapter constructor receives it.
     */
    static Activity currentActivity;

    private OynatmaListeAdapter oynatmaListesiAdapter;

    private static ArrayList<SesModel> sesModelArrayList2;

    /**
     * Rows shown by the adapter. They are filled in step with audioList, so both lists have the
     * same length and order.
     */
    ArrayList<SesModel> modelList;
    ArrayList<JcAudio> audioList;
    JcPlayerView playerView;

    private static InterstitialAd mInterstitialAd;

    /**
     * Order matters: the player view and the adapter must exist, and the playlist must be loaded,
     * before hazirla, which reads all three.
     */
    private void tanimlamalar(){

        playerView = findViewById(R.id.jcplayerView);

        oynatmaListesi_liste = findViewById(R.id.listeDavetlerim_Liste);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        oynatmaListesi_liste.setLayoutManager(mLayoutManager);

        modelList = new ArrayList<>();
        oynatmaListesiAdapter = new OynatmaListeAdapter(modelList, this, OynatmaListesiActivity.currentActivity);
        oynatmaListesi_liste.setAdapter(oynatmaListesiAdapter);
        oynatmaListesiAdapter.setClickListener(this);

        sesModelArrayList2 = new ArrayList<>();

        oynatmaListesi = Global.oynatmaListesiGetir(this);

        Log.i("sdsdsd", String.valueOf(oynatmaListesi.size()));

        audioList = new ArrayList<>();

        hazirla();

    }

    private void hazirla(){

        for (int i=0; i < Global.sesModelArrayList.size(); i++){
            String name = Global.sesModelArrayList.get(i).getButtonText();
            int uri = Global.sesModelArrayList.get(i).getUri();
            listeyeEkle(name, uri);
        }

        // An empty playlist skips initPlaylist, so the player is never given an empty list.
        if (audioList.size() > 0){
            playerView.initPlaylist(audioList, null);
        }

    }

    /**
     * A name listed twice in the playlist adds the entry twice to both lists. The adapter is
     * notified once per Global entry, whether or not it matched.
     */
    private void listeyeEkle(String name, int uri){

        SesModel model = new SesModel();

        model.setButtonText(name);
        model.setUri(uri);
        model.setShow(true);

        for (int i = 0; i < oynatmaListesi.size(); i++){

            if (oynatmaListesi.get(i).equals(name)){
                // The int from getUri is passed as the raw resource id for the audio.
                audioList.add(JcAudio.createFromRaw(name, uri));
                modelList.add(model);
            }

        }

        oynatmaListesiAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oynatma_listesi);

        currentActivity = this;

        tanimlamalar();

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
                // Requests a fresh ad once one is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    /**
     * position is final so the dialog callback can read it; the row is looked up in modelList only
     * when the positive button is pressed.
     */
    @Override
    public void itemClicked(View view, final int position) {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked

                        Toast.makeText(currentActivity, "Çıkarıldı!", Toast.LENGTH_SHORT).show();
                        // Removal is by button text; sifirla then reloads the saved list and
                        // rebuilds both lists from it.
                        Global.oynatmaListesiCikar(currentActivity, modelList.get(position).getButtonText());

                        sifirla();

                        oynatmaListesiAdapter.notifyDataSetChanged();

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(modelList.get(position).getButtonText() + " Oynatma listesinden çıkarılsın mı")
                .setPositiveButton("Evet", dialogClickListener)
                .setNegativeButton("Hayır", dialogClickListener).show();

    }


    @Override
    protected void onDestroy() {
        playerView.kill();
        super.onDestroy();
        playerView.kill();
    }

    /**
     * Reloads the saved names, empties the parallel lists and runs hazirla again, which refills
     * them and notifies the adapter.
     */
    public void sifirla(){
        oynatmaListesi = Global.oynatmaListesiGetir(this);

        audioList.clear();
        modelList.clear();

        sesModelArrayList2.clear();

        hazirla();

    }
}
