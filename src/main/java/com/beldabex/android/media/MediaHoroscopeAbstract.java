package com.beldabex.android.media;

import android.app.Activity;

public abstract class MediaHoroscopeAbstract extends Activity {
}
