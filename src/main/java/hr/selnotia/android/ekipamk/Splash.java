/*
 * Moves from the splash screen through a fullscreen ad to Home. When onSplashDissmis is called it
 * opens the ad with this activity as the listener, and the ad's callbacks then decide what happens
 * next. Success dismisses the dialog fragment tagged "Splash", while dismissal or failure both
 * call nextActivity, which starts Home and finishes this activity.
 */
package hr.selnotia.android.ekipamk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.beldabex.android.mas.MASLayout;
import com.beldabex.android.mas.MASListener;
import com.beldabex.android.media.MediaSplashAbstract;

public class Splash extends MediaSplashAbstract implements MASListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onSplashDissmis() {
        MASLayout.showFullscreen(this, "YOUR_MAS_AD_ID", 8000, this);
        return true;
    }

    @Override
    protected Class<? extends Activity> getHomeClass() {
        return Home.class;
    }

    @Override
    public void onAdSuccess() {
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag("Splash");
        dialog.dismiss();
    }

    @Override
    public void onAdDismiss() {
        nextActivity();
    }

    @Override
    public void onAdFailed() {
        nextActivity();
    }

    /**
     * getHomeClass returns Home here, so the null check passes; if starting Home throws, the
     * exception is discarded and finish still runs.
     */
    private void nextActivity() {
        if (getHomeClass() != null) {
            try {
                startActivity(new Intent(this, getHomeClass()));
            } catch (Exception e) {

            }
            finish();
        }
    }

}
