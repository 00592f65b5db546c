/*
 * Offers two subscriptions through the Play Billing library and records the user's choice with
 * Answers events. tanimlamalar wires the buttons and starts a five-second timer that reveals the
 * close button. It also builds and connects a BillingClient whose listener is this activity, so
 * purchase results come back through onPurchasesUpdated. A successful result marks the app
 * premium, finishes the screen and consumes each purchase; a successful consume also stores the
 * premium flag through Global. The back key is blocked, so the close button and a purchase are the
 * ways this screen finishes itself.
 */
package com.galroren.mortal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.galroren.mortal.tools.Global;
import com.galroren.mortal.tools.TheApp;

import java.util.List;

public class LandingActivity extends AppCompatActivity implements View.OnClickListener, PurchasesUpdatedListener {

    Button freeButton;
    Button buyButton;
    /**
     * Built in tanimlamalar; buySubscription and consumeAsync both depend on it.
     */
    private BillingClient mBillingClient;

    ImageView closeImageView;

    private void tanimlamalar(){

        freeButton = findViewById(R.id.freebutton);
        freeButton.setOnClickListener(this);

        buyButton = findViewById(R.id.buybutton);
        buyButton.setOnClickListener(this);

        closeImageView = findViewById(R.id.closeButton);
        closeImageView.setOnClickListener(this);

        // Show the close button after 5 seconds
        Thread timer = new Thread(){
            @Override
            public void run(){
                try {
                    // Sleeps on a background thread for 5000 ms. finally still runs if the sleep
                    // is interrupted, so the button is revealed either way.
                    sleep(5000);
                } catch (InterruptedException e) {
                }
                finally
                {
                    // Views may only be changed on the UI thread, so the visibility change is
                    // posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeImageView.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }
        };

        timer.start();

        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();

        // The connection is asynchronous; a failed setup or a later disconnect only shows a toast,
        // and no reconnect is tried here.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode != BillingClient.BillingResponse.OK) {
                    Toast.makeText(getApplicationContext(), R.string.problem_text, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Toast.makeText(getApplicationContext(), R.string.problem_text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Toast.makeText(this, "You must wait 5 seconds for close button. or you can upgrade your version!", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onClick(View view) {
        // Both purchase buttons launch the same subscription flow with different product ids from
        // Global; the close button finishes the screen.
        switch (view.getId())
        {
            case R.id.freebutton:
                Answers.getInstance().logCustom(new CustomEvent("Buy Free"));
                buySubscription(Global.freePremium);
                break;
            case R.id.buybutton:
                Answers.getInstance().logCustom(new CustomEvent("Buy Premium"));
                buySubscription(Global.subPremium);
                break;
            case R.id.closeButton:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        tanimlamalar();

    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        Answers.getInstance().logCustom(new CustomEvent("Buy reuturn"));
        // A response of OK with a non-null list counts as success even when the list is empty, in
        // which case nothing is consumed.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            // Premium is granted before consumption starts. finish only schedules closing, so the
            // loop below still runs.
            TheApp.premiumSuccess(this);
            Answers.getInstance().logCustom(new CustomEvent("Buy Success"));
            Toast.makeText(getApplicationContext(), R.string.thank_you, Toast.LENGTH_LONG).show();
            finish();
            for (Purchase purchase : purchases) {
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(int responseCode, String outToken) {
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            // Handle the success of the consume operation.
                            Toast.makeText(getApplicationContext(), R.string.thank_you, Toast.LENGTH_SHORT).show();
                            Global.updatePremium(getApplicationContext(), "1");
                            finish();
                        }
                    }
                };
                // Consumes each purchase by its token; only an OK consume result writes "1"
                // through Global.updatePremium.
                mBillingClient.consumeAsync(purchase.getPurchaseToken(), listener);
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            billingCanceled();
        } else {
            // Handle any other error codes.
            billingCanceled();
        }
    }

    private void buySubscription(String productId)
    {
        // Requests the product as a subscription (SkuType.SUBS). The result arrives later in
        // onPurchasesUpdated, not as a return value.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(productId)
                .setType(BillingClient.SkuType.SUBS)
                .build();

        mBillingClient.launchBillingFlow(this, flowParams);
    }

    /**
     * User cancellations and every other error code end here, and the empty body leaves the screen
     * open.
     */
    private void billingCanceled(){
    }
}
