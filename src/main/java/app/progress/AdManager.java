package app.progress;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.peldedex.ieltspreparation.R;

/**
 * A full-screen ad that starts loading when made and shows only once it has loaded.
 */
public class AdManager {
    private final InterstitialAd interstitialAd;

    public AdManager(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
