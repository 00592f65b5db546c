/*
 * Hosts the sound list: onCreate loads an interstitial ad, gives the ViewPager one page holding
 * genel1, and starts ReklamActivity while Global.startupState is still true. The static
 * reklamGoster counts its calls in Global.gecisReklam and, once the count has reached 5, resets it
 * and shows the interstitial if it has loaded. The options menu opens the search, favourites,
 * playlist and premium screens, or silences sound through TheApp. reklamGoster reads the ad that
 * onCreate stores, so it needs onCreate to have run first.
 */
package com.galroren.mortal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.galroren.mortal.fragments.genel1;
import com.galroren.mortal.tools.Global;
import com.galroren.mortal.tools.TheApp;

public class SesListesiActivity extends AppCompatActivity {

    /**
     * Static so that the static reklamGoster can reach it. Each onCreate replaces it with an ad
     * tied to the newest activity.
     */
    private static InterstitialAd mInterstitialAd;

    public static void reklamGoster(){
        // Example: a count of 4 becomes 5; the next call sees 5, resets it to 0 and tries to show
        // the ad. After a reset, one call in six reaches the ad.
        if(Global.gecisReklam >= 5){
            Global.gecisReklam = 0;
            // The count has already gone back to 0, so an ad that is not loaded yet uses up this
            // turn without being shown.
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
        setContentView(R.layout.activity_ses_listesi);

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(Global.getinterstitial(this));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("182F52033AFD0CA10476F09F1E4C9507")
                .build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // One page, titled with app_name, whose fragment genel1 builds the sound grid.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this).add(R.string.app_name, genel1.class).create());
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        // The interstitial screen opens once per process, on the first sound list.
        if (Global.startupState) {
            // The flag is cleared before the activity starts, so a second SesListesiActivity in
            // the same process does not open the ad screen again.
            Global.startupState = false;
            startActivity(new Intent(this, ReklamActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ses_listesi, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the click. Any other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.menu_ara:
                startActivity(new Intent(this, AraActivity.class));
                return true;
            case R.id.menu_favorilerim:
                startActivity(new Intent(this, FavorilerimActivity.class));
                return true;
            case R.id.menu_oynatma_listesi:
                startActivity(new Intent(this, OynatmaListesiActivity.class));
                return true;
            case R.id.menu_premium:
                startActivity(new Intent(this, LandingActivity.class));
                return true;
            case R.id.menu_sustur:
                TheApp.silence();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
