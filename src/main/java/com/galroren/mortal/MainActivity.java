/*
 * Entry screen: adds a banner ad built in code, opens SesListesiActivity from its single button,
 * and subscribes the device to the "alluser" messaging topic on each creation.
 */
package com.galroren.mortal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galroren.mortal.tools.Global;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    Button loginButton;

    /**
     * The AdView gets its size, and its unit id from Global.getBanner, before it is added to the
     * container and loaded.
     */
    private void adsload(){
        RelativeLayout adMobView = findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER );
        adView.setAdUnitId(Global.getBanner(this));

        adMobView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("339A73A8E952C49F24A4C5CDDD727F23")
                .build();
        adView.loadAd(adRequest);
    }

    private void tanimlamalar(){
        loginButton = findViewById(R.id.girisYap);

        loginButton.setOnClickListener(this);

        adsload();

    }

    /**
     * Ignores which view was clicked. loginButton is the only view registered, and each click
     * starts a new SesListesiActivity.
     */
    @Override
    public void onClick(View v)
    {
        Intent t = new Intent(MainActivity.this, SesListesiActivity.class);
        startActivity(t);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        tanimlamalar();

        FirebaseMessaging.getInstance().subscribeToTopic("alluser");
    }
}
