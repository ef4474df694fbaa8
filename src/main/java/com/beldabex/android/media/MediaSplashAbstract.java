package com.beldabex.android.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hr.selnotia.android.ekipamk.R;

/**
 * Start screen: shows the splash in a DialogFragment tagged "Splash", then after a short pause
 * asks onSplashDissmis() whether the subclass moves on by itself; if not, opens getHomeClass().
 */
public abstract class MediaSplashAbstract extends FragmentActivity {

	/** How long the splash stands before onSplashDissmis() is called, in milliseconds. */
	private static final long SPLASH_PAUSE = 1500;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable dismiss = new Runnable() {
		@Override
		public void run() {
			if (!onSplashDissmis()) {
				startActivity(new Intent(MediaSplashAbstract.this, getHomeClass()));
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getSupportFragmentManager().findFragmentByTag("Splash") == null) {
			new SplashFragment().show(getSupportFragmentManager(), "Splash");
		}
		handler.postDelayed(dismiss, SPLASH_PAUSE);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(dismiss);
		super.onDestroy();
	}

	/**
	 * Called when the splash has stood long enough; return true when the subclass opens the next
	 * screen itself, false to have getHomeClass() opened.
	 */
	public abstract boolean onSplashDissmis();

	/** The screen opened after the splash. */
	protected abstract Class<? extends Activity> getHomeClass();

	/** The splash image, full screen. */
	public static class SplashFragment extends DialogFragment {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return inflater.inflate(R.layout.splash, container, false);
		}
	}
}
