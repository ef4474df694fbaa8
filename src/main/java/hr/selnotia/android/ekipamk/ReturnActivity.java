/*
 * Plain Android activity with no members, keeping only the default Activity behaviour.
 */
package hr.selnotia.android.ekipamk;

import android.app.Activity;

public class ReturnActivity extends Activity {

}
