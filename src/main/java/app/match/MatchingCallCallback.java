/*
 * Handles responses for several presenter requests, with mode choosing how each result is handled.
 * Mode 0 covers VIP diamond tasks, 1 matching info, 2 a new-user recommendation, 3 the sign-in
 * config, and 4 free-call and reward state from account data. Any other mode reports a
 * received-diamond flag. Each mode writes into a different presenter LiveData, and modes 2 and 4
 * also read flags in the PreferenceStore held by MultiCallback and set them after publishing.
 */
package app.match;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.callback.StringHelper;
import app.request.executor.ResponseObserver;
import app.account.MultiCallback;

import com.cb.match.MatchingCallPresenter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.MatchingInfoData;
import com.net.httpworker.entity.SignInConfig;
import com.net.httpworker.entity.VipTaskData;

import app.account.PreferenceStore;

public final class MatchingCallCallback extends ResponseObserver {
    /**
     * Fixed at construction; onSuccess and onFailure both switch on it, so one instance serves one
     * kind of request.
     */
    public final int mode;

    public final MatchingCallPresenter presenter;

    public MatchingCallCallback(MatchingCallPresenter presenter, int mode) {
        super();
        this.mode = mode;
        this.presenter = presenter;
    }

    private void handleVipError(Throwable error) {
    }

    private void handleMatchingError(Throwable error) {
    }

    private void handleRecommendError(Throwable error) {
    }

    private void handleSignInError(Throwable error) {
    }

    @Override
    public final void onFailure(Throwable error) {
        // Only mode 3 logs the error and the other listed modes ignore it, while modes outside 0
        // to 4 report the failure as false.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                String msg = error != null ? error.getMessage() : null;
                StringHelper.logInfo("e:", msg, "HomePresenter");
                break;
            case 4:
                break;
            default:
                this.presenter.getReceivedDiamondSuccess()
                        .setValue(false);
                break;
        }
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        switch (this.mode) {
            case 1:
                MatchingInfoData data = null;
                if (response != null) {
                    data = (MatchingInfoData) response.getData();
                }

                // A null response still posts null, replacing the previous matching info.
                this.presenter.getMatchingInfoLiveData()
                        .setValue(data);
                break;

            case 2:
                if (response != null) {
                    PreferenceStore store = MultiCallback.getInstance().preferenceStore;
                    boolean show;
                    // Without loaded preferences the recommendation is treated as already shown
                    // and is not posted.
                    if (store.preferences == null) {
                        show = false;
                    } else {
                        show = store.preferences.getBoolean("new_user_recommend_", false);
                    }

                    if (response.isSuccess() && show) {
                        ((MutableLiveData) this.presenter.getRecommendData()).setValue(response.getData());

                        PreferenceStore store2 = MultiCallback.getInstance().preferenceStore;
                        // Clearing the flag after posting means later responses are ignored until
                        // something sets the flag back to true.
                        store2.put("new_user_recommend_", false);
                    }
                }
                break;

            case 3:
                SignInConfig config = null;
                Boolean first = null;

                if (response != null) {
                    config = (SignInConfig) response.getData();
                    if (config != null) {
                        first = config.getFirst();
                    }
                }
                // The first and checkin values are only logged; what gets posted is the config
                // itself.
                Log.i("HomePresenter", "first:" + first);

                Boolean checkin = null;
                if (response != null) {
                    config = (SignInConfig) response.getData();
                    if (config != null) {
                        checkin = config.getCheckin();
                    }
                }
                Log.i("HomePresenter", "checkin:" + checkin);

                if (response != null) config = (SignInConfig) response.getData();

                // Posts null when the response or its data is missing.
                this.presenter.getSignInConfigData().setValue(config);
                break;

            case 4:
                if (response != null) {
                    if (response.isSuccess()) {
                        AccountData accountData = (AccountData) response.getData();
                        if (accountData != null) {
                            int sec = accountData.getSeconds();
                            int freeCards = accountData.getFree_cards();
                            int totalDur = accountData.getSeconds_reward();
                            MutableLiveData<Boolean> liveData = this.presenter.getNeedShowFreeCall();

                            boolean shouldShow = false;
                            // Free calls are worth showing if any free card or any second remains,
                            // counting reward seconds; for example 0 seconds, 0 cards and 30
                            // reward seconds gives true.
                            if (freeCards > 0 || (sec + totalDur) > 0) {
                                shouldShow = true;
                            }

                            liveData.setValue(shouldShow);

                            boolean allow = false;
                            // The reward branch ignores reward seconds, so with 0 seconds and 0
                            // cards, as in the example above, nothing is posted even though the
                            // free call shows.
                            if ((sec > 0) || (freeCards > 0)) {
                                MultiCallback instance = MultiCallback.getInstance();
                                PreferenceStore store = instance.preferenceStore;

                                // without stored preferences the reward counts as not yet shown
                                boolean rewardFlag = (store.preferences == null) ? false : store.preferences.getBoolean(
                                        "user_is_reward_", false);
                                if (!rewardFlag) allow = true;
                            }

                            if (allow) {
                                // Posts the plain seconds, then marks the reward as given so later
                                // responses skip this branch.
                                this.presenter.getAccountLiveData().setValue(sec);

                                MultiCallback instance2 = MultiCallback.getInstance();
                                PreferenceStore store2 = instance2.preferenceStore;
                                store2.put("user_is_reward_", true);
                            }
                        }
                    }
                }
                break;

            // The default label sits above case 0 here, but labels match by value, so mode 0 still
            // reaches its own branch and only modes outside 0 to 4 land here.
            default:
                if (response != null) {
                    this.presenter.getReceivedDiamondSuccess()
                            .setValue(response.isSuccess());
                }
                break;

            case 0:
                if (response == null) return;
                if (!response.isSuccess()) return;

                VipTaskData vipData = (VipTaskData) response.getData();
                // Task data is posted only when its list exists; a success with no list leaves the
                // LiveData as it was.
                boolean has = vipData != null && vipData.getList() != null;
                if (has) {
                    ((MutableLiveData) this.presenter.getVipDiamondsTask())
                            .setValue(response.getData());
                }
                break;
        }
    }
}
