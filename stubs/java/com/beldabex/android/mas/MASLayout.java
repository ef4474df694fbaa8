/*
 * Stand-in for the MAS ad service's layout (the ad service is not rebuilt here): it has no ad to
 * show, so every request reports onAdFailed() to its listener on the main thread.
 */
package com.beldabex.android.mas;

import android.app.Activity;

public class MASLayout {

	public static void showFullscreen(Activity activity, String adId, int timeout, final MASListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.onAdFailed();
			}
		});
	}
}
