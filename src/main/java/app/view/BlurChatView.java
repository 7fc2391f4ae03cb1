/*
 * Callback contract for a chat screen whose messages may stay blurred until unlocked. Through it
 * the screen receives loaded and incoming messages, status and gift updates, and both users'
 * profiles. It is also asked to show lock prompts, blurred-content views, ads and various purchase
 * dialogs.
 */
package app.view;

import app.list.ActivityContract;
import app.message.MessageEntity;

import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AnchorData;
import com.net.httpworker.entity.BlurMsgEntity;
import com.net.httpworker.entity.BlurMsgVideoEntity;

import java.util.ArrayList;
import java.util.List;

public interface BlurChatView extends ActivityContract {

    void onMessageList(boolean isHistory,List<MessageEntity> list);

    void onReceiveMessage(MessageEntity message);

    void updateMessageStatus(MessageEntity message);

    void updateGiftMessage(MessageEntity message);

    void showCoinChargeDialog();

    void showVipChargeDialog();

    void showWillingVip();

    void showVipLimit();

    void showWillingDiamond();

    void updateFreeLimit();

    void onUnlock();

    void onLockClick(String entryPoint, String toast);

    void showNonPayUserDialog();

    void showFirstChargeVip();

    void showAdCard();

    void closeUI();

    void viewAdCoinDialog();

    void viewAdVipDialog();

    void showPayInsufficientDialog(String orderItem);

    void showNewUserGift();

    void showCardCharge();

    /**
     * Pairs the unlock result for a blurred video with the chat message it belongs to.
     */
    void onUnlockVideoList(BlurMsgEntity blurMsgEntity, MessageEntity messageEntity);

    void showBlurTextView(MessageEntity message);

    void showBlurImageView(MessageEntity message);

    void showBlurVideoView(MessageEntity message, ArrayList<BlurMsgVideoEntity> blurImageEntityList);

    void showBlurContactInfoView(MessageEntity message);

    void onAddFriendSuccess();

    void onMyAccountInfo(AccountData accountData);

    void onRemoteUserInfo(AnchorData anchorData);
}
