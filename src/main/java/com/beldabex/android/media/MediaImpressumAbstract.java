package com.beldabex.android.media;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import hr.selnotia.android.ekipamk.R;

/**
 * The impressum: a WebView that loads url_impressum.
 */
public abstract class MediaImpressumAbstract extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		setContentView(web);
		web.loadUrl(getString(R.string.url_impressum));
	}
}
