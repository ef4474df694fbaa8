package com.beldabex.android.media;

import android.app.Activity;

public abstract class MediaReporterAbstract extends Activity {
}
