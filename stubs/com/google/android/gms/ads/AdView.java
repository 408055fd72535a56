// Stand-in for the ad service's client view (not served by the registries here): it takes the
// calls the app makes and serves no ad, telling its listener that the load failed.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * This stub reports the failure at once inside loadAd, while the ad SDK loads asynchronously
	 * and calls the listener later.
	 */
	public void loadAd(AdRequest adRequest) {
		if (adListener != null)
			adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
	}
}
