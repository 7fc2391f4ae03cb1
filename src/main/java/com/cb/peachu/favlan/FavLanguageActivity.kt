/*
 * Presents a list of languages to choose a favorite from and saves the choice through
 * FavLanguagePresenter. initView reads the intent and hands loginType and type to the presenter.
 * It then either passes the intent's "data" list to handlerLanguageList or calls getFavLanguage.
 * initData observes presenter.list, which fills the adapter and sets the save button state, and
 * presenter.result, which decides where to go after saving. The shared type value controls the
 * exit: 0 or 1 restarts into the home activity, any other value posts EventMessage(9014) and
 * finishes, and only 2 shows the back button and lets back work.
 */
package com.cb.peachu.favlan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import event.EventMessage
import app.list.ActivityContract
import app.router.RouterHelper as AppRouter
import app.toast.ToastHelper
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.favlan.FavLanguagePresenter
import com.cb.peachu.favlan.adapter.FavLanguageAdapter
import com.cb.peachu.favlan.databinding.ActivityFavLanguageBinding
import com.app.report.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.FavLanguage
import org.greenrobot.eventbus.EventBus

@Route(path = "/langu/fav/activity")
class FavLanguageActivity : BaseActivity<FavLanguagePresenter, ActivityContract>() {

    private lateinit var viewBinding: ActivityFavLanguageBinding
    private lateinit var adapter: FavLanguageAdapter
    /**
     * Entry mode read from the "type" extra; it is 1 when the extra is absent, and
     * startThisByRegister always sends 0.
     */
    private var type: Int = 0


    /**
     * Opens the home route as a fresh task: CLEAR_TASK together with NEW_TASK drops this activity
     * and everything under it, so back cannot return to the language picker.
     */
    private fun goMainActivity() {
        AppRouter.getInstance()
        val postcard: Postcard = AppRouter.build("/home/main/activity")
        postcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withTransition(com.cb.router.R.anim.image_fade_in, 0)
            .navigation()
    }

    companion object {
        /**
         * Turns the save button on with full alpha, the same effect as the adapter's item click
         * listener set in initView.
         */
        fun languageItemSelectHandler(activity: FavLanguageActivity, position: Int, bean: FavLanguage.FavLanguageBean) {
            activity.viewBinding.btnSave.isEnabled = true
            activity.viewBinding.btnSave.alpha = 1.0f
        }

        @JvmStatic
        fun startThis(context: Context, type: Int, data: List<FavLanguage.FavLanguageBean>) {
            val intent = Intent(context, FavLanguageActivity::class.java)
            intent.putExtra("type", type)
            intent.putParcelableArrayListExtra("data", data as ArrayList<FavLanguage.FavLanguageBean>)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startThisByRegister(context: Context, loginType: Int, token: String, data: List<FavLanguage.FavLanguageBean>) {
            val intent = Intent(context, FavLanguageActivity::class.java)
            intent.putExtra("type", 0)
            intent.putExtra("loginType", loginType)
            intent.putExtra("token", token)
            intent.putParcelableArrayListExtra("data", data as ArrayList<FavLanguage.FavLanguageBean>)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): FavLanguagePresenter? {
        return initPresenter(FavLanguagePresenter::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_fav_language
    }

    override fun initData() {
        // For type 0 or 1, success replaces the task with home; for any other type it posts
        // EventMessage(9014) on EventBus and closes this screen. A false result shows a "failure"
        // toast and keeps the user here to retry.
        presenter!!.result.observe(this@FavLanguageActivity, Observer { result ->
            if (result) {
                if (type == 0 || type == 1) {
                    goMainActivity()
                } else {
                    EventBus.getDefault().post(EventMessage(9014))
                    finish()
                }
            } else {
                ToastHelper.getInstance()
                ToastHelper.getInstance().showToastFor(0, "failure")
            }
        })

        presenter!!.list.observe(this@FavLanguageActivity, Observer { list: List<FavLanguage.FavLanguageBean>? ->
            if (list != null) {
                adapter.addAll(list)
                // After the list arrives, the button mirrors whether the adapter already holds a
                // selection: an empty or null selectCode disables it and dims it to 0.3 alpha,
                // otherwise it is enabled at full alpha; a null list always disables it.
                if (TextUtils.isEmpty(adapter.selectCode)) {
                    viewBinding.btnSave.isEnabled = false
                    viewBinding.btnSave.alpha = 0.3f
                } else {
                    viewBinding.btnSave.isEnabled = true
                    viewBinding.btnSave.alpha = 1.0f
                }
            } else {
                viewBinding.btnSave.isEnabled = false
                viewBinding.btnSave.alpha = 0.3f
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        val thinkingAnalytics: ThinkingAnalyticsSDK? = AnalyticsTracker.thinkingAnalytics
        thinkingAnalytics?.track("language_select_page", null)
        val firebaseAnalytics: FirebaseAnalytics? = AnalyticsTracker.firebaseAnalytics
        firebaseAnalytics?.logEvent("language_select_page", null)

        // loginType defaults to -1. Both values are handed to the presenter before the list load
        // at the end of this method, so they are already in place when it runs.
        type = intent.getIntExtra("type", 1)
        val loginType = intent.getIntExtra("loginType", -1)
        presenter!!.loginType = loginType
        presenter!!.type = type

        val data = intent.getParcelableArrayListExtra<FavLanguage.FavLanguageBean>("data")

        val layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.isNestedScrollingEnabled = false
        viewBinding.recyclerView.layoutManager = layoutManager
        adapter = FavLanguageAdapter(this)
        // Any item click counts as a valid choice, so the button is enabled without checking what
        // was picked.
        adapter.setOnItemClickListener { _, _ ->
            viewBinding.btnSave.isEnabled = true
            viewBinding.btnSave.alpha = 1.0f
        }
        viewBinding.recyclerView.adapter = adapter

        viewBinding.btnSave.setOnClickListener { onClickSave() }
        viewBinding.backBtn.setOnClickListener { onBackPressed() }
        viewBinding.backBtn.visibility = if (type == 2) View.VISIBLE else View.GONE

        // A list passed in by the caller skips the presenter's own load.
        if (data != null) {
            presenter!!.handlerLanguageList(data)
        } else {
            presenter!!.getFavLanguage()
        }
    }

    override fun initViewBinding(view: View?) {
        viewBinding = ActivityFavLanguageBinding.bind(view!!)
    }

    /**
     * Back is swallowed for every type except 2, matching the back button that is only visible for
     * type 2.
     */
    override fun onBackPressed() {
        if (type == 2) {
            super.onBackPressed()
        }
    }

    /**
     * The outcome of this request arrives later through presenter.result, observed in initData.
     */
    fun onClickSave() {
        val languageCode = adapter.selectCode
        presenter!!.setFavLanguage(languageCode)
        track()
    }

    /**
     * Runs after the save request has already been sent, and any exception from reading the
     * selected item is caught and printed, so analytics cannot stop the save.
     */
    private fun track() {
        try {
            val bean = adapter.selectItem
            val map = HashMap<String, Any?>()
            map["language"] = bean.en_name
            AnalyticsTracker.trackEvent("language_select", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * stayDuration comes from BaseActivity and is reported as the page-leave event.
     */
    override fun onDestroy() {
        super.onDestroy()
        val map = HashMap<String, Any?>()
        map["stay_duration"] = stayDuration
        AnalyticsTracker.trackEvent("left_language_select_page", map)
    }

    /**
     * Content is laid out under the status bar, and ImmersionBar offsets titleView instead;
     * keyboard handling is switched on.
     */
    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .keyboardEnable(true)
            .titleBar(viewBinding.titleView)
            .init()
    }
}
