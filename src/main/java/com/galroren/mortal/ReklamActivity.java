/*
 * Shows a full-screen interstitial: onCreate requests one, waits eight seconds, shows it if it has
 * loaded, and finishes the screen either way.
 */
package com.galroren.mortal;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galroren.mortal.tools.Global;

public class ReklamActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reklam);

        // onCreate already runs on the UI thread, so this runnable runs at once rather than being
        // queued.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Built with the application context; the ad unit id still comes from
                // Global.getinterstitial for this activity.
                final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext());
                // set the ad unit ID
                interstitialAd.setAdUnitId(Global.getinterstitial(ReklamActivity.this));

                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("339A73A8E952C49F24A4C5CDDD727F23")
                        .build();

                // Load ads into Interstitial Ads
                interstitialAd.loadAd(adRequest);

                // Show the ad after 8 seconds, then close
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 8000 ms after posting, on the main thread's Handler; an ad that has
                        // not loaded by then is never shown.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                        // finish runs in both branches, so this screen closes after the wait
                        // whether or not an ad appeared.
                        finish();
                    }
                }, 8000);
            }
        });


    }
}
