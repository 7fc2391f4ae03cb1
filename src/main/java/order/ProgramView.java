package order;

import app.list.ActivityContract;

import com.net.httpworker.entity.ProgramList;

import java.util.List;

/** What the programme list needs from its screen: the list, order results and the store pop-ups. */
public interface ProgramView extends ActivityContract {
    void onProgramList(List<ProgramList> data);

    void onPlaceOrderSuccess(String anchorId, ProgramList program);

    void onPlaceOrderFailure(String error);

    void onNeedChargeCoin();

    void onNeedChargeVip();

    void showNewUserGift();

    void showFirstChargeVip();

    void showWillingDiamond();

    void showWillingVip();

    void viewAdCoinDialog();

    void viewAdVipDialog();

    void showCardCharge();

    void showAdCard();

    void showPayInsufficientDialog(String code);
}
