/*
 * View contract for the main screen: account and device session errors, product lists, dialogs for
 * dynamic content, other anchors, rating and privacy, and the unread IM count.
 */
package app.home.presenter;

import app.list.ActivityContract;

import com.cb.rtm.im.entity.notify.DynamicDialogNotify;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.Product;

import java.util.List;

public interface MainView extends ActivityContract {
    void hasShowDiscoverPage(boolean z);

    void onAccountTokenError();

    void onDeviceDisconnect();

    void onProductList(Product product, Long l, Long l2);

    void onShowDynamicContentDialog(DynamicDialogNotify dynamicDialogNotify);

    void onShowOtherGirlDialog(String str, List<AnchorBean> list, String str2);

    void onUserLoad();

    void showRateScoreDialog();

    void showServicePrivacyDialog();

    /**
     * Fed by ImUnreadListener whenever the IM unread count changes.
     */
    void updateImUnReadNum(int i);
}
