package hr.selnotia.android.ekipamk.sokoban;

import android.app.Activity;

public class Sokoban extends Activity {
}
