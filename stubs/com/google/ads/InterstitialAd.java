// Stand-in for the ad SDK's interstitial ad: there is no ad service here (see README), so every
// request is logged and answered with "no ad" and nothing is ever ready to show.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {
	private final String adUnitId;
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Unlike the SDK, fails at once with NO_FILL and contacts no server.
		Log.i("InterstitialAd", "ad requested for " + adUnitId + ": no ad service, no fill");
		if (listener != null) {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
