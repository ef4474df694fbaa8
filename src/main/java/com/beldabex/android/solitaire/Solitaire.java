package com.beldabex.android.solitaire;

import android.app.Activity;

public class Solitaire extends Activity {
}
