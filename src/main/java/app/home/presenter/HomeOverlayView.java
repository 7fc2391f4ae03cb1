/*
 * View contract for home-screen overlays: ad dialogs and floating ads built from AdsBean lists,
 * plus sign-in, say-hi, reward and album prompts.
 */
package app.home.presenter;

import app.list.ActivityContract;

import com.net.httpworker.entity.SayHiData;
import com.net.httpworker.entity.SignInConfig;

import com.net.httpworker.entity.AdsBean;

import java.util.List;

public interface HomeOverlayView extends ActivityContract {
    void onAblumTips();

    void onAdDialog(List<AdsBean> list);

    void onFloatAd(List<AdsBean> list);

    void onIntoAOrB(String str);

    void onReward60sDialog(int i);

    void onSayHi(SayHiData sayHiData, boolean z);

    void onSignIn(SignInConfig signInConfig);
}
