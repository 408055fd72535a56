package com.torlelor.estimator;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/** Ad listener that ignores all ad events.
*/
public class ToastAdListener extends AdListener {
	
	private Context mContext;
	
	/**
	 * Construct the listener with the context.
	 *
	 * @param context The context the listener belongs to.
	 */
	public ToastAdListener(Context context) {
		mContext = context;
	}

	/**
	 * None of the callbacks does anything, so a failed load's errorCode is dropped and nothing is
	 * shown to the user.
	 */
	@Override
	public void onAdLoaded() {
		
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdLeftApplication() {
	}

}
