/*
 * Callback contract for a screen that spends cards to unlock content. It receives the remote
 * user's profile, the unlocked video list when there are enough cards or a notice when there are
 * not, like-count updates, and requests to show purchase and ad dialogs.
 */
package app.view;

import app.list.ActivityContract;

import com.net.httpworker.entity.AnchorData;

import com.net.httpworker.entity.BlurMsgVideoEntity;
import java.util.ArrayList;

public interface CardChargeView extends ActivityContract {

    void onRemoteInfo(AnchorData remoteInfo);

    void showCoinChargeDialog();

    void showVipChargeDialog();

    void showWillingVip();

    void showVipLimit();

    void showWillingDiamond();

    void showNewUserGift();

    void showFirstChargeVip();

    void showCardCharge();

    void showPayInsufficientDialog(String orderItem);

    void viewAdCoinDialog();

    void viewAdVipDialog();

    void showAdCard();

    void onCardEnough(ArrayList<BlurMsgVideoEntity> list);

    void onCardNotEnough();

    void updateLikeCount(int position, int likeCount);
}
