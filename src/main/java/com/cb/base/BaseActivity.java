/*
 * Base screen for the app's activities that fixes the order of setup and adds shared locale,
 * toolbar, page-stay reporting and permission handling. onCreate injects route extras, aligns the
 * resource locale and sets the layout from getLayoutResId. It then calls initViewBinding,
 * initToolBar, setImmersionStatusBar, initView and initData in that order, so views are bound
 * before initView and initView runs before initData. EventBus registration follows isNeedEventBus
 * and is undone in onDestroy, and each pause reports the time since the last resume.
 */
package com.cb.base;

import app.list.ActivityContract;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.internal.B_2;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.R;
import com.library.common.structure.BaseActivity2;
import com.library.common.structure.BaseUIPresenter;

import app.util2.AppUtils;

import util.RankFragmentCompanion;

import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.EasyPermissions;

import language.LocaleManager;

import permission.DatabaseProvider;

import app.callback3.ForwardingCallback;

import app.router2.RouterUtils;

public abstract class BaseActivity<P extends BaseUIPresenter<V>, V extends ActivityContract> extends BaseActivity2<P, V> implements EasyPermissions.PermissionCallbacks {



    /**
     * Read by both registerEventBus and unRegisterEventBus, so set it before onCreate reaches
     * registerEventBus (as a field initializer or in initView or initData) and leave it unchanged
     * afterwards.
     */
    public boolean isNeedEventBus = false;//是否需要绑定EvenBus


    /**
     * Saved-state key removed in onCreate and onSaveInstanceState so state stored under it is not
     * restored when the activity is recreated.
     */
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";

    public RelativeLayout toolbar;
    public RelativeLayout toolBarBackLayout;
    public ImageView toolBarBackImage;
    public TextView toolBarTitle;
    public TextView toolbarRightText;
    public TextView toolbarImageRightText;
    public ImageView toolBarRightImage;
    public LinearLayout statusLayout;
    public ImageView statusImg;
    public TextView statusTv;


    public void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        // Layouts without R.id.toolbar leave every toolbar and status field null.
        if (toolbar == null) {
            return;
        }

        toolBarBackLayout = findViewById(R.id.toolbarBackLayout);
        toolBarBackImage = findViewById(R.id.toolbarBackImage);
        toolBarTitle = findViewById(R.id.toolBarTitle);
        toolbarRightText = findViewById(R.id.toolBarRightText);
        toolbarImageRightText = findViewById(R.id.tvCoinCount);
        toolBarRightImage = findViewById(R.id.toolBarRightImage);
        statusLayout=findViewById(R.id.status_layout);
        statusImg=findViewById(R.id.status_img);
        statusTv=findViewById(R.id.status_tv);
        // A layout that has the toolbar must also contain toolbarBackLayout, because the listener
        // is set without a null check.
        toolBarBackLayout.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i("BaseActivity","initActivity====");
        // Fills the screen's @Autowired fields from the route's extras (the $$ARouter$$Autowired injectors).
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);

        Resources resources = getResources();
        String currentLocale=RankFragmentCompanion.getCurrentLocale(resources.getConfiguration());

        // Resources are switched only when the configuration's locale differs from the app's
        // stored locale.
        if(!currentLocale.equals(AppUtils.getLocale(LocaleManager.appContext))){
            RankFragmentCompanion.applyLocale(resources,AppUtils.getLocale(LocaleManager.appContext));
        }

        // Unless B_2.m is 4, FLAG_SECURE keeps the window out of screenshots and screen
        // recordings.
        if (B_2.m != 4) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (savedInstanceState != null) {
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
        }


        // A zero id skips setContentView, so the content frame may have no child and
        // initViewBinding then receives null.
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
        // The first child of android.R.id.content is the root of the layout just set, bound before
        // initToolBar and initView touch any views.
        FrameLayout viewContent = (FrameLayout) getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
        initViewBinding(viewContent.getChildAt(0));
        initToolBar();

        setImmersionStatusBar();
        initView(savedInstanceState);
        initData();
        registerEventBus();
    }

    public void initViewBinding(View view){};

    /**
     * Default bar style; subclasses override it for a different one.
     */
    public void setImmersionStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true).init();
    }


    public abstract void initData();

    public abstract void initView(@androidx.annotation.Nullable Bundle savedInstanceState);

    //绑定layout
    public abstract int getLayoutResId();

    public void registerEventBus() {
        if (isNeedEventBus)
            EventBus.getDefault().register(this);
    }

    public void unRegisterEventBus() {
        if (isNeedEventBus)
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.remove(BUNDLE_FRAGMENTS_KEY);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.wrapContextWithLocale(newBase));
    }


    //上传用户行为
    @Override
    public void onResume() {
        super.onResume();
        // startTime is static and shared by every activity, so the screen that resumed last
        // defines the start of the stay measured in onPause.
        RouterUtils.startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        ForwardingCallback forwardingCallback = new ForwardingCallback(2);
        forwardingCallback.putValue("app_time_end", "event");
        forwardingCallback.putValue(getClass().getSimpleName(), "pageName");
        // Whole seconds by integer division: resumed at 10,000 ms and paused at 13,500 ms gives
        // 3500 / 1000 = 3.
        long resultStartTime = (System.currentTimeMillis() - RouterUtils.startTime);
        forwardingCallback.putValue(resultStartTime / 1000, "stayTime");
        RouterUtils.signAndSend(forwardingCallback);
    }


    public final int PERMISSION_CAMERA_AUDIO_CODE = 1001;

    public final int PERMISSION_STORAGE_CAMERA_CODE = 1002;
    public final int PERMISSION_AUDIO_STORAGE_CODE=1003;

    public String[] camera = {Manifest.permission.CAMERA};


    /**
     * On Android 13 (TIRAMISU) and later, READ_MEDIA_AUDIO replaces the external storage
     * permissions; RECORD_AUDIO is requested in both cases.
     */
    public String[] getAudioPermission(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            return new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_MEDIA_AUDIO};
        }else{
            return new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    };

    /**
     * Same version split: API 33+ adds the image and video media permissions to CAMERA, older
     * versions add WRITE_EXTERNAL_STORAGE.
     */
    public String[] getCameraPermission(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            return new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_MEDIA_VIDEO,Manifest.permission.READ_MEDIA_IMAGES};
        }else{
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        }

    /**
     * Checks only CAMERA, not the extra permissions from getCameraPermission.
     */
    public boolean hasCameraPermission() {
        return DatabaseProvider.hasPermissions(this, camera);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This activity, which implements EasyPermissions.PermissionCallbacks, is passed along as
        // the receiver.
        DatabaseProvider.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {


    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Returns false for every permission, overriding the Activity default.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return false;
    }

    public void onAllPermissionsGranted(int requestCode) {



    }

    @Override
    public Resources getResources() {
        // AutoSize's density conversion is reapplied on each call, including the lookup at the
        // start of onCreate.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    /**
     * No presenter by default; subclasses that need one override this.
     */
    @Override
    public @Nullable
    P createPresenter() {

        return null;
    }




}
