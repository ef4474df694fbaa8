/*
 * Stand-in for the MAS ad service's listener interface (the ad service is not rebuilt here):
 * only the callbacks that the app's Splash implements.
 */
package com.beldabex.android.mas;

public interface MASListener {

	void onAdSuccess();

	void onAdDismiss();

	void onAdFailed();
}
