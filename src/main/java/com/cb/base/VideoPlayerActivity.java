/*
 * Player screen that plays one video URL passed as the "url" extra. startActivity builds the
 * intent; the base onCreate then binds the layout in initViewBinding, reads the URL and wires the
 * back button in initView, and starts playback in initData only when the URL is non-empty. Pause,
 * resume and destroy are forwarded to the shared GSYVideoManager.
 */
package com.cb.base;

import app.player.PlayerEventAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.base.databinding.ActivityVideoPlayerBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class VideoPlayerActivity extends BaseActivity{


    private String TAG = "MessagePlayer";
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private String url;


    private ActivityVideoPlayerBinding viewBinding;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_player;
    }


    @Override
    public void initData() {
        if(!TextUtils.isEmpty(url)){
            startPlayer();
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // viewBinding is already set here because the base onCreate calls initViewBinding before
        // initView; the builder is reused by startPlayer.
        gsyVideoOptionBuilder=new GSYVideoOptionBuilder();
        Intent intent=getIntent();
        url=intent.getStringExtra("url");

        viewBinding.videoPlayer.getBackButton().setOnClickListener(view -> {
            finish();
        });
    }

    public ActivityVideoPlayerBinding getViewBinding() {
        return viewBinding;
    }

    @Override
    public void initViewBinding(View view) {
        viewBinding=ActivityVideoPlayerBinding.bind(view);
    }


    public static void startActivity(Context context,String url){
        Intent intent=new Intent(context,VideoPlayerActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * 开始播放
     */
    private void startPlayer() {
        // Touch gestures off, caching while playing, landscape locked, no lock in full screen;
        // build applies these to the bound player before startPlayLogic begins playback.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setStartAfterPrepared(false)

                .setVideoAllCallBack(new PlayerEventAdapter(this, 1))
                .build(viewBinding.videoPlayer);

        viewBinding.videoPlayer.getFullscreenButton().setVisibility(View.GONE);


        //开始播放
        viewBinding.videoPlayer.startPlayLogic();

    }


    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume reaches only a player registered as the manager's current listener; with none,
        // nothing happens.
        if (GSYVideoManager.instance().listener() != null) {
            GSYVideoManager.instance().listener().onVideoResume(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video the manager holds, not just this screen's.
        GSYVideoManager.releaseAllVideos();

    }

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true).fitsSystemWindows(true).statusBarColor(R.color.black).init();

    }
}
