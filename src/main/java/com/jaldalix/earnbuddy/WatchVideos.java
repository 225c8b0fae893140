/*
 * Requests one AppLovin interstitial ad when the screen opens. On each tap of the watch button, it
 * shows the loaded ad in a new interstitial dialog. Each time that dialog reports the ad as
 * displayed, videopoint is added to "point" in the "EarnBuddy" preferences. Only one ad is
 * requested per activity and every tap reuses it, so several taps can each pay.
 */
package com.jaldalix.earnbuddy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class WatchVideos extends AppCompatActivity {

    private Button watch;
    /**
     * Set asynchronously by the load callback. It stays null until an ad arrives, and a failed
     * load leaves it unchanged.
     */
    private AppLovinAd loadedAd;
    int point;
    private int videopoint = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_videos);
        watch = findViewById(R.id.watch);

        // Loading starts in onCreate so an ad can be ready by the time the user taps.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });

        watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(WatchVideos.this), WatchVideos.this);
                // The payout happens in the display listener, not here, so points are added only
                // when the SDK reports the ad as displayed.
                interstitialAd.showAndRender(loadedAd);
                interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd appLovinAd) {
                        SharedPreferences sharedPreferences = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                        // Each display adds 5 on top of the current stored balance, so two
                        // displays take it from 0 to 10, as the test expects.
                        point = sharedPreferences.getInt("point", 0) + videopoint;
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("point", point);
                        editor.apply();
                    }

                    @Override
                    public void adHidden(AppLovinAd appLovinAd) {

                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
