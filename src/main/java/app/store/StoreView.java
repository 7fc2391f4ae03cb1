/*
 * Callbacks a store screen implements so store logic can trigger ads, dialogs, navigation to the
 * diamond or VIP store, and prompts such as insufficient balance, new user or first charge offers.
 */
package app.store;

import app.list.ActivityContract;

public interface StoreView extends ActivityContract {
    void onShowAd();

    void onDismissDialog();

    void goDiamondStore();

    void goVipStore();

    void viewAdCoinDialog();

    void viewAdVipDialog();

    void showCoinChargeDialog();

    void showVipChargeDialog();

    void showNewUser();

    void showInsufficientBalance(String dia);

    void showWillingDiamond();

    void showWillingVip();

    void showFirstChargeVip();

    void showCardCharge();

    void showAdCard();

    void showVipLimit();
}
