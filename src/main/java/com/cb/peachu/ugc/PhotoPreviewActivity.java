/*
 * Shows an album's photos in a swipeable banner, with a page indicator and an unlock prompt, from
 * the album list, unlock flag, anchor id and start position passed in the intent. While the album
 * is locked, pages from index 2 onward show the unlock prompt. Tapping it loads the user's
 * account, compares the diamond balance with the album price, and then either requests the unlock
 * or opens the coin charge dialog. An event bus message with code 9001 repeats that balance check.
 * The public static helpers let listener and callback objects built with this activity reach its
 * private members and handlers.
 */
package com.cb.peachu.ugc;

import app.callback.StringHelper;

import app.ui.callbacks.PhotoPreviewClickListener;
import app.ui.callbacks.PhotoPreviewRequestCallback;

import app.account.MultiCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.base.BaseActivity;
import com.cb.peachu.ugc.databinding.ActivityPreviewPhotoBinding;
import com.cb.router.provider.StoreServiceProvider;
import com.gyf.immersionbar.ImmersionBar;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AlbumBean;
import com.net.httpworker.repository.UserRepository;

import java.util.List;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.EventMessage;

import app.callback3.ForwardingCallback;

import app.render.LoadingDialogUtils;

import app.router2.RouterUtils;

import com.library.common.user.ConfigCenter;

public class PhotoPreviewActivity extends BaseActivity {
    /**
     * When true, closing the page returns result code 8989 with an empty intent; when false,
     * closePage calls finish without setting a result here.
     */
    private boolean shouldSetResult = false;
    private List<AlbumBean> album;
    private boolean isUnlock;
    private PhotoPreviewAdapter previewAdapter;
    private ActivityPreviewPhotoBinding viewBinding;

    private void closePage() {
        if (shouldSetResult) {
            setResult(8989, new Intent());
        }
        finish();
    }

    // Entry points used by the click listeners, page listener and request callbacks
    public static void handleBackClick(PhotoPreviewActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void handleUnlockClick(PhotoPreviewActivity activity, View view) {
        activity.onUnlockClick(view);
    }

    public static PhotoPreviewAdapter getPreviewAdapter(PhotoPreviewActivity activity) {
        return activity.previewAdapter;
    }

    public static ActivityPreviewPhotoBinding getViewBinding(PhotoPreviewActivity activity) {
        return activity.viewBinding;
    }

    public static void markUnlocked(PhotoPreviewActivity activity) {
        activity.isUnlock = true;
    }

    public static void markShouldSetResult(PhotoPreviewActivity activity) {
        activity.shouldSetResult = true;
    }

    public static void handleAccountData(PhotoPreviewActivity activity, AccountData data) {
        activity.pareUserAccountData(data);
    }

    public static void updateUnlockView(PhotoPreviewActivity activity, int position) {
        activity.setUnlockView(position);
    }

    private void getUserAccount() {
        LoadingDialogUtils.showLoading(this);
        UserRepository.fetchSettings(this, new PhotoPreviewRequestCallback(this, 0));
    }

    private void onBackClick(View view) {
        closePage();
    }

    /**
     * Set by setUnlockView from user prefs only while the album is locked, and read by
     * pareUserAccountData; until then it is 0, so any non-null account passes the balance check.
     */
    private int albumPrice;

    private void onUnlockClick(View view) {
        // The loading dialog comes up before the account request, and a tracking event is sent
        // separately through RouterUtils.
        getUserAccount();

        ForwardingCallback callback = new ForwardingCallback(2);
        callback.putValue("personalhomepage_albumdetails_diamondpurchase", "event");
        RouterUtils.signAndSend(callback);
    }

    private void setUnlockView(int position) {
        if (!isUnlock) {
            ConfigCenter config = ConfigCenter.getInstance();
            // Reads the price from user prefs, defaulting to 10 when "lock_album_price" is absent.
            albumPrice = RouterUtils.getUserManager().prefs.getInt("lock_album_price", 10);
            viewBinding.tvUnlock.setText(getString(R.string.unlock_photos_tip,
                    StringHelper.appendInt(new StringBuilder(), "", albumPrice)));
            // Pages 0 and 1 are free previews, the same rule PhotoPreviewAdapter uses to skip the
            // blur; from position 2 onward the unlock button shows.
            if (position < 2) {
                viewBinding.tvUnlock.setVisibility(View.GONE);
            } else {
                viewBinding.tvUnlock.setVisibility(View.VISIBLE);
            }
        } else {
            viewBinding.tvUnlock.setVisibility(View.GONE);
        }
        // The indicator is 1-based: position 0 in a 5-photo album reads "1/5".
        viewBinding.tvIndicator.setText((position + 1) + "/" + album.size());
    }

    private int anchorId;
    private int mBalanceDiamonds;

    private void pareUserAccountData(AccountData data) {
        if (data != null) {
            mBalanceDiamonds = data.getDiamonds();
            // An equal balance is enough: 10 diamonds against a price of 10 leads to unlockAlbums.
            if (mBalanceDiamonds >= albumPrice) {
                unlockAlbums();
            } else {
                StoreServiceProvider.INSTANCE.showCoinChargeDialog(this, 8, null);
            }
        }
    }

    private void unlockAlbums() {
        LoadingDialogUtils.showLoading(this);
        UserRepository.fetchLikeState(this, anchorId, new PhotoPreviewRequestCallback(this, 1));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    public void initData() {
        viewBinding.btnBack.setOnClickListener(new PhotoPreviewClickListener(this, 0));
        viewBinding.tvUnlock.setOnClickListener(new PhotoPreviewClickListener(this, 1));
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Flags the base activity for event bus use, which onRechargeEvent relies on.
        isNeedEventBus = true;
        Intent intent = getIntent();
        album = intent.getParcelableArrayListExtra("album");
        isUnlock = intent.getBooleanExtra("albums_unlock", false);
        anchorId = getIntent().getIntExtra("anchorId", 0);
        int position = getIntent().getIntExtra("position", 0);
        // An empty or missing album returns here, leaving previewAdapter null and the banner
        // unset; setUnlockView must stay after this check because it reads album.size().
        if (album == null || album.size() == 0) {
            return;
        }
        setUnlockView(position);
        previewAdapter = new PhotoPreviewAdapter(album);
        // The adapter needs the unlock flag before the banner binds its pages, because onBindView
        // reads it to choose between the clear and blurred loads.
        previewAdapter.setIsUnlock(isUnlock);
        // setCurrentItem with false jumps straight to the requested page without a scroll
        // animation.
        viewBinding.banner.addBannerLifecycleObserver(this)
                .setAdapter(previewAdapter)
                .addOnPageChangeListener(new MultiCallback(this, 3))
                .setCurrentItem(position, false);
    }

    @Override
    public void initViewBinding(View view) {
        viewBinding = ActivityPreviewPhotoBinding.bind(view);
    }

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(EventMessage message) {
        if (message == null) {
            return;
        }
        // Only code 9001 is handled; it fetches the account again, so the balance check runs with
        // fresh data.
        if (message.code == 9001) {
            getUserAccount();
        }
    }

}
