/*
 * Shows the user's level page: initData loads the user's data through UserModel, fills the header
 * in refreashUser, then requests the level rules for the current level, which generateLevelRule
 * lays out as paired rows in two columns. Each rule row is a 40dp badge cell plus a matching
 * experience cell, and ruleRowViews remembers them so the next load can remove them first.
 * initView turns on event bus delivery, and an EventMessage with code 9001 reruns initData so the
 * header and rules reload. The top-up view and openDiamondsStore both route to the diamonds store
 * with source "level".
 */
package com.cb.peachu.mine.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import callback.ResultCallback
import com.cb.base.BaseActivity
import com.cb.peachu.mine.R
import com.cb.peachu.mine.databinding.ActivityLevelBinding
import com.app.report.AnalyticsTracker
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.LevelData
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel
import app.list.ActivityContract
import app.session.ViewUtils
import event.EventMessage
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.request.executor.RxUtils
import app.callback3.RequestBuilder2
import app.router.RouterHelper

class LevelActivity : BaseActivity<BaseNoUIPresenter, ActivityContract>() {
    /**
     * Nullable because initViewBinding may get a null view; every use goes through ?. so a missing
     * binding skips the UI update instead of throwing.
     */
    private var viewBinding: ActivityLevelBinding? = null

    /**
     * Holds every row view added by generateLevelRule, badge and experience cells alike, so a
     * later call can detach them from whatever parent they are in.
     */
    private val ruleRowViews = ArrayList<View>()

    /**
     * Created on first use and tied to the activity lifecycle; getLevelRuleInfo also reuses its
     * userService and lifecycle for the rule request.
     */
    private val userModel by lazy { UserModel(lifecycle) }

    override fun getLayoutResId(): Int {
        return R.layout.activity_level
    }

    override fun initData() {
        // A null result stops here, so neither the header nor the rules change. The rule request
        // waits for user data because it needs the current level to choose which badge is
        // highlighted.
        userModel.loadUserData { data: UserData? ->
            if (data == null) return@loadUserData
            refreashUser(data)
            val level: Int = data.user_levels_info.user_levels
            getLevelRuleInfo(level)
        }

    }

    override fun initViewBinding(view: View?) {
        viewBinding = if (view != null) ActivityLevelBinding.bind(view) else null
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Marks this activity as needing the event bus, which onRechargeEvent depends on to
        // receive messages.
        isNeedEventBus = true
        toolBarTitle.setText(R.string.str_my_level)
        toolBarBackImage.setImageResource(R.drawable.icon_back_black)
        viewBinding?.tvTopUp?.setOnClickListener {
            RouterHelper.getInstance().build("/store/diamonds/activity")
                .withString("source", "level")
                .navigation()
        }
    }

    /**
     * Builds one experience cell: full width, 40dp tall, centered text. Even indexes get the
     * tinted background and odd ones white, the same rule generateLevelImg uses, so both columns
     * stripe together row by row.
     */
    private fun generateLevelEmpirical(index: Int, exp: String): TextView {
        val textCount = TextView(this)
        textCount.text = exp
        val tvParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ViewUtils.dpToPx(this, 40f), 0f
        )
        tvParams.gravity = Gravity.CENTER
        textCount.layoutParams = tvParams
        textCount.gravity = Gravity.CENTER
        val textColor = ContextCompat.getColor(this, R.color.color_3)
        textCount.setTextColor(textColor)
        if (index % 2 == 0) {//加背景色
            textCount.setBackgroundColor(Color.parseColor("#EEEEF6"))
        } else {
            textCount.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        return textCount
    }

    /**
     * Builds one badge cell: a 46x18dp image centered in a 40dp frame striped like the experience
     * cell. The drawable is found by name, so level 3 loads ic_level_3; the badge equal to
     * curLevel is fully opaque and all others are drawn at 30% alpha.
     */
    private fun generateLevelImg(index: Int, level: Int, curLevel: Int): View {
        val containerLayout = FrameLayout(this)
        containerLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 40f), 0f
        )
        if (index % 2 == 0) { // 加背景色
            containerLayout.setBackgroundColor(Color.parseColor("#EEEEF6"))
        } else {
            containerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        val imgParams = FrameLayout.LayoutParams(
            ViewUtils.dpToPx(this, 46f),
            ViewUtils.dpToPx(this, 18f)
        )
        imgParams.gravity = Gravity.CENTER
        val imgLevel = ImageView(this)
        containerLayout.addView(imgLevel, imgParams)
        // If the name lookup throws, ic_level_0 is shown instead.
        val imgId: Int = try {
            val uri: String = "ic_level_" + level
            val resourceId = resources.getIdentifier(uri, "drawable", packageName)
            resourceId
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
        imgLevel.setImageResource(imgId)
        imgLevel.alpha = if (level == curLevel) 1f else 0.3f
        return containerLayout
    }

    fun generateLevelRule(curLevel: Int, level: LevelData) {
        // Each entry adds one row to both columns at the same index. Rows from an earlier call
        // are removed first, so each call shows one full set.
        ruleRowViews.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        ruleRowViews.clear()
        // A null or empty list leaves both columns empty, since the old rows were already removed
        // above.
        if (!level.list.isNullOrEmpty()) { //动态创建View设置等级规则
            var i = 0
            val size = level.list!!.size
            while (i < size) {
                val msg = level.list!![i]
                // Example: a list of levels 0, 1, 2 with curLevel 1 gives rows 0 and 2 the tinted
                // background, row 1 white, and only the second badge opaque.
                val imageLayout = generateLevelImg(i, msg.levels, curLevel)
                val empirical = generateLevelEmpirical(i, msg.empirical_value.toString())
                viewBinding?.levelImgLayout?.addView(imageLayout)
                viewBinding?.levelEmpiricalLayout?.addView(empirical)
                ruleRowViews.add(imageLayout)
                ruleRowViews.add(empirical)
                i++
            }
        }
    }

    /**
     * 获取用户等级信息
     */
    fun getLevelRuleInfo(curLevel: Int) {
        // The !! throws if the service hands back no observable. The curLevel captured here is
        // passed through to generateLevelRule, so the highlighted badge matches the level in the
        // header.
        val observable: Observable<BaseResponse<LevelData>> =
            userModel.userService.fetchLevelConfig(RequestBuilder2(18).build())!!
        RxUtils.rxGsonRequest2(
            observable,
            userModel.lifecycle,
            ResultCallback({ data: LevelData -> generateLevelRule(curLevel, data) }, 0)
        )
    }

    fun refreashUser(data: UserData) {
        // Without a user object the header keeps whatever it showed before.
        if (data.user == null) return
        var percentage = 0f
        var value2 = 0.0f
        // An empty empirical_cur keeps the denominator at 0; a string that fails to parse falls
        // back to a very large value, which puts the bar at about zero.
        try {
            if (data.user_levels_info.empirical_cur.isNotEmpty()) {
                value2 = data.user_levels_info.empirical_cur.toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            value2 = 10000000000f
        }
        val value1 = data.user_levels_info.empirical_value
        val level = data.user_levels_info.user_levels
        // Progress is empirical_value as a share of empirical_cur, e.g. 250 of 1000 gives 25; a
        // zero denominator leaves the bar at 0.
        if (value2 != 0.0f) {
            percentage = (value1 / value2 * 100)
        }
        viewBinding?.tvLevelSub?.text = "Lv.$level"
        viewBinding?.tvCurLevel?.text = "Lv.$level"
        // The next-level label is simply level + 1, with no upper cap.
        viewBinding?.tvNextLevel?.text = "Lv." + (level + 1)
        viewBinding?.tvExp?.text = "${value1.toLong()}/${value2.toLong()}"
        viewBinding?.pbLevel?.progress = percentage.toInt()
        // Levels map to badge art in bands 0, 1-2, 3-4, 5-7 and 8-10; e.g. level 6 gets
        // img_level_lv5, and anything outside 0..10 falls to the lv8 image.
        val imgId = when (data.user_levels_info.user_levels) {
            0 -> R.drawable.img_level_lv0
            in 1..2 -> R.drawable.img_level_lv1
            in 3..4 -> R.drawable.img_level_lv3
            in 5..7 -> R.drawable.img_level_lv5
            in 8..10 -> R.drawable.img_level_lv8
            else -> R.drawable.img_level_lv8
        }
        // The same bands choose the top background, so level 6 gets bg_level_light4.
        val topbgId = when (data.user_levels_info.user_levels) {
            0 -> R.drawable.bg_level_light1
            in 1..2 -> R.drawable.bg_level_light2
            in 3..4 -> R.drawable.bg_level_light3
            in 5..7 -> R.drawable.bg_level_light4
            in 8..10 -> R.drawable.bg_level_light5
            else -> R.drawable.bg_level_light5
        }
        viewBinding?.ivImgLevel?.setImageResource(imgId)
        viewBinding?.ivLevelTopBg?.setImageResource(topbgId)
    }

    /**
     * Delivered on the main thread; code 9001 reloads user data and, through initData, the rule
     * list, whose old rows generateLevelRule clears first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(messageWrap: EventMessage?) {
        if (messageWrap == null) return
        if (messageWrap.eventCode == 9001) {
            initData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each time the page comes to the foreground, user_level_page is logged to each analytics
        // client that is set.
        AnalyticsTracker.thinkingSdk?.track("user_level_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("user_level_page", null)
    }
    /**
     * Uses the same route and source extra as the top-up click in initView, but needs no activity
     * instance.
     */
    companion object { fun openDiamondsStore(v: View) = RouterHelper.getInstance().build("/store/diamonds/activity").withString("source", "level").navigation() }
}
