/*
 * Shows the end-of-call settlement and rating screen. start packs channel, uid, type, duration and
 * the caller flag into the intent, and initData reads them back. It then schedules the income
 * request three seconds later, loads the anchor's profile and the rating reasons, and tracks a
 * page view. The like and dislike buttons act as a two-way toggle that swaps the adapter between
 * the praise and bad lists. The confirm button submits the chosen reasons, tracks the rating and
 * finishes. finish always posts EventMessage(9018) on the default EventBus, and onDestroy tracks
 * how long the page stayed open.
 */
package com.cb.peachu.callkit.ui

import app.account.MultiCallback
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.api.CallApi
import app.webpay.UserInfoCallback
import call.clicks.VideoFinishResponseObserver
import com.cb.base.BaseActivity
import com.cb.peachu.callkit.adapter.VideoChatScoreAdapter
import com.cb.peachu.callkit.databinding.ActivityVideoFinishBinding
import com.app.report.AnalyticsTracker
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.VideoChatEvaluate
import com.net.httpworker.repository.ApiHolder
import com.net.httpworker.repository.UserRepository
import event.EventMessage
import io.reactivex.Observable
import app.render.LoadingDialogUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import request.RequestBuilder
import app.request.executor.RxUtils
import app.rx.ThreadSwitchTransformer
import app.toast.ToastHelper
import rx.RequestTransformer
import app.core.AppUtils
import java.util.concurrent.TimeUnit

class VideoFinishActivity : BaseActivity<Nothing, app.list.ActivityContract>() {
    /**
     * No presenter is created for this screen.
     */
    override fun createPresenter() = null

    private var viewBinding: ActivityVideoFinishBinding? = null
    /**
     * Anchor id kept as a string. It is parsed with toInt for the anchor lookup and the mark
     * report, so a non-numeric value throws there.
     */
    private var uid: String? = ""
    private var channel: String? = ""
    private var type = TYPE_NORMAL
    private var duration: Long = 0L
    private var isCaller: Boolean = false

    //正面评价
    private var praise: MutableList<VideoChatEvaluate.Evaluate>? = null

    //负面评价
    private var bad: MutableList<VideoChatEvaluate.Evaluate>? = null
    /**
     * Receives 0 together with the praise list and -1 together with the bad list. Its selection
     * and type are read back when the rating is submitted.
     */
    private var scoreAdapter: VideoChatScoreAdapter? = null


    override fun getLayoutResId(): Int {
        return com.cb.peachu.callkit.R.layout.activity_video_finish
    }

    override fun initViewBinding(view: View?) {
        // bind needs a non-null view, so the !! throws if none is supplied.
        viewBinding = ActivityVideoFinishBinding.bind(view!!)
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding!!.tvFinishConfirm.setOnClickListener(this::onReportClick)
        viewBinding!!.scoreLikeBtn.setOnClickListener(this::onLikeClick)
        viewBinding!!.scoreDislikeBtn.setOnClickListener(this::onDislikeClick)

        // The activated flags of the two buttons are kept mutually exclusive. reportAnchorMark
        // reads scoreLikeBtn's flag as the like or dislike rating.
        viewBinding?.scoreLikeBtn?.isActivated = true
        viewBinding?.scoreDislikeBtn?.isActivated = false

        // Rating reasons are laid out in two columns.
        val layoutManager = GridLayoutManager(this, 2)
        viewBinding?.scoreTextRecycler?.layoutManager = layoutManager
        scoreAdapter = VideoChatScoreAdapter(this)
        viewBinding?.scoreTextRecycler?.adapter = scoreAdapter
    }

    /**
     * Missing extras fall back to TYPE_NORMAL, a duration of 0 and isCaller false.
     */
    override fun initData() {
        uid = intent.getStringExtra("uid")
        type = intent.getIntExtra("type", TYPE_NORMAL)
        channel = intent.getStringExtra("channel")
        duration = intent.getLongExtra("duration", 0)
        isCaller = intent.getBooleanExtra("isCaller", false)

        setFinishUIData()

        // The duration extra is in seconds and is scaled to milliseconds for the formatter, so 125
        // becomes 125000.
        viewBinding?.tvVideoDuration?.text = AppUtils.formatHoursMinutesSeconds(duration * 1000)

        //用户信息
        getUserDetail()
        //获取主播评价列表
        getCallEvaluateList()

        // Anonymous HashMap subclass whose init block only adds anchor_id.
        val params = object : HashMap<String, Any?>() {
            init {
                put("anchor_id", uid)
            }
        }
        AnalyticsTracker.track("call_settle_page", params)
    }

    /** Rating reasons from markConfig; the praise list shows first because like starts activated. */
    fun onEvaluateList(data: VideoChatEvaluate?) {
        // A null response clears both lists and hands null to the adapter.
        praise = data?.praise
        bad = data?.bad
        scoreAdapter?.setEvaluateList(0, praise)
    }

    /**
     * 获取主播评价列表
     */
    private fun getCallEvaluateList() {
        (ApiHolder.apiService.value as CallApi)
            .markConfig(RequestBuilder(18).build())
            .compose(RequestTransformer(this, 0))
            .subscribe(VideoFinishResponseObserver(this, 3))
    }

    /**
     * 获取当前主播的信息
     */
    private fun getUserDetail() {
        // A null or empty uid skips the anchor lookup entirely.
        if (TextUtils.isEmpty(uid)) return
        UserRepository.fetchAnchorData(this, uid!!.toInt(), VideoFinishResponseObserver(this, 2))
    }

    /**
     * 获取当前用户信息
     */
    private fun setAccountUIData() {
        UserRepository.fetchProfile(this, VideoFinishResponseObserver(this, 0))
    }

    /**
     * 显示加载框，3 秒后按频道名发起请求
     */
    private fun setFinishUIData() {
        // Without a channel, neither the loading dialog nor the income request is started.
        if (TextUtils.isEmpty(channel)) return
        LoadingDialogUtils.showLoading(com.cb.peachu.callkit.R.string.smart_loading)
        LoadingDialogUtils.bindLifecycle(this)
        // One-shot 3-second timer bound with bindToLifecycle, so the tick is dropped if the
        // activity's matching lifecycle end comes first.
        RxUtils.applySchedulers(Observable.timer(3, TimeUnit.SECONDS))
            .compose(bindToLifecycle<Long>())
            .subscribe { onFinishTimerTick(it) }
    }

    private fun onReportClick(v: View) {
        reportAnchorMark()
    }

    /**
     * Switches to the praise list and deactivates dislike. Clicking like again just reloads the
     * same list.
     */
    private fun onLikeClick(v: View) {
        v.isActivated = true
        viewBinding?.scoreDislikeBtn?.isActivated = false
        scoreAdapter?.setEvaluateList(
            0, praise
        )
    }

    private fun onDislikeClick(v: View) {
        v.isActivated = true
        viewBinding?.scoreLikeBtn?.isActivated = false
        scoreAdapter?.setEvaluateList(
            -1, bad
        )
    }

    /**
     * The timer value is ignored; the tick only sends callIncome with the channel as channel_name.
     */
    private fun onFinishTimerTick(l: Long?) {
        val builder = RequestBuilder(18)
        builder.put(channel, "channel_name")
        (ApiHolder.apiService.value as CallApi)
            .callIncome(builder.build())
            .compose(RequestTransformer(this, 0))
            .subscribe(VideoFinishResponseObserver(this, 1))
    }

    /**
     * 上报主播标记
     */
    private fun reportAnchorMark() {
        // Submission needs a non-empty selection and a select type other than -1; otherwise a
        // prompt toast is shown and the page stays open.
        val selectIdStr: String? = scoreAdapter?.getSelectIdStr()
        val selectType: Int = scoreAdapter?.getSelectType() ?: -1
        if (TextUtils.isEmpty(selectIdStr) || selectType == -1) {
            ToastHelper.getInstance().showToast(com.cb.peachu.callkit.R.string.str_please_select_reason)
            return
        }
        val builder = RequestBuilder(18)
        // A null uid sends a null anchor_id instead of throwing.
        builder.put(uid?.toInt(), "anchor_id")
        builder.put(channel, "project")
        builder.put(selectIdStr, "maid")
        builder.put(selectType, "marks_type")
        (ApiHolder.apiService.value as CallApi)
            .markProfile(builder.build())
            .compose(ThreadSwitchTransformer(0))
            .subscribe(UserInfoCallback(23))

        // Reporting does not wait for the markProfile response. The rating is tracked and the page
        // finishes right after subscribing.
        val comment = viewBinding?.scoreLikeBtn?.isActivated ?: false
        analyticsMark(comment, scoreAdapter?.getSelectContent())
        finish()
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .keyboardEnable(true).init()
    }

    /**
     * The direction of the call depends on isCaller: as caller, the local user is from_id and the
     * anchor is to_id; otherwise the two are swapped. The result is only written to the log, and a
     * JSONException is printed.
     */
    fun analyticsFinishReason(reason: String?) {
        try {
            val params = JSONObject().apply {
                put("channel_id", channel)
                if (isCaller) {
                    put("from_id", MultiCallback.getInstance().userId)
                    put("to_id", uid)
                } else {
                    put("from_id", uid)
                    put("to_id", MultiCallback.getInstance().userId)
                }
                put("reason", reason)
            }
            Log.e("analyticsFinishReason", params.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Rating is "like" when comment is true, otherwise "dislike". The selected reason texts go in
     * rating_tag as a list.
     */
    fun analyticsMark(comment: Boolean, selectList: List<String?>?) {
        val params = HashMap<String, Any?>()
        params.put("call_channel_id", channel)
        if (comment) {
            params.put("rating", "like")
        } else {
            params.put("rating", "dislike")
        }
        params.put("anchor_id", uid)
        params.put("rating_tag", selectList)
        AnalyticsTracker.track("call_rating", params)
    }

    /**
     * The event is posted before super.finish, on every path that finishes this screen through
     * finish.
     */
    override fun finish() {
        EventBus.getDefault().post(EventMessage(9018))
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        val params = object : HashMap<String, Any?>() {
            init {
                put("anchor_id", uid)
                // pageExistTime is taken from the base activity.
                put("stay_duration", pageExistTime)
            }
        }
        AnalyticsTracker.track("left_call_settle_page", params)
    }

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_FAKE = 1
        const val TYPE_FAKE_CANCEL = 2

        @JvmStatic
        fun start(context: Context, channel: String?, uid: String?, type: Int, duration: Long, isCaller: Boolean) {
            val intent = Intent(context, VideoFinishActivity::class.java)
            intent.putExtra("channel", channel)
            intent.putExtra("uid", uid)
            intent.putExtra("type", type)
            intent.putExtra("duration", duration)
            intent.putExtra("isCaller", isCaller)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

}
