package app.home.popup;

import android.view.View;

/** Tap on the home pop-up ad's image: the ad (AdsBean) carries only a picture, so the tap has no action. */
public final class CallingHolder implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
