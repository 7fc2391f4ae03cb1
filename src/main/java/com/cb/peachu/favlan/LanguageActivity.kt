/*
 * Lets the user choose the app's display language from LanguageBean.createList() and preselects
 * the row that matches the current locale. The language and country fields hold the pending
 * choice. Item clicks and the preselection loop both write them, and onClickSave reads them. On
 * save it applies Locale(language, country), sends a "mine_language_save" event and restarts into
 * the home activity.
 */
package com.cb.peachu.favlan

import com.library.common.structure.BaseNoUIPresenter
import app.list.ActivityContract
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback3.ForwardingCallback
import app.core.AppUtils
import locale.LocaleUtils as Session
import app.router.RouterHelper as AppRouter
import app.router2.RouterUtils as EventSender
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.peachu.favlan.adapter.LanguageAdapter
import com.cb.peachu.favlan.databinding.ActivityLanguageBinding
import com.net.httpworker.entity.LanguageBean
import java.util.Locale

@Route(path = "/langu/set/activity")
class LanguageActivity : BaseActivity<BaseNoUIPresenter, ActivityContract>() {

    private lateinit var viewBinding: ActivityLanguageBinding
    /**
     * Fallback pair used when no row matches the current locale, so saving without any click
     * applies en_US.
     */
    private var language: String = "en"
    private var country: String = "US"

    override fun getLayoutResId(): Int {
        return R.layout.activity_language
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.app_language)
        val list = LanguageBean.createList()

        val layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.layoutManager = layoutManager
        val adapter = LanguageAdapter(this)
        adapter.setOnItemClickListener { _, bean ->
            language = bean.language
            country = bean.country
        }

        // These locals shadow the fields, hence the explicit this. when the loop writes the
        // fields.
        val locale = Session.getLocale(AppUtils.application)
        val language = locale.language
        val country = locale.country
        for (i in list.indices) {
            val bean = list[i]

            // Only the language code is compared, and the first match wins; any CN country blocks
            // preselection. Example: locale fr_FR with an "fr" row checks that row and copies its
            // country, while locale zh_CN checks nothing and keeps en/US.
            if (bean.language == language && !country.equals("CN", ignoreCase = true)) {
                adapter.checkedPosition = i
                this.language = bean.language
                this.country = bean.country
                break
            }
        }
        adapter.addAll(list)
        viewBinding.recyclerView.adapter = adapter

        viewBinding.btnSave.setOnClickListener { onClickSave() }
    }

    override fun initViewBinding(view: View?) {
        viewBinding = ActivityLanguageBinding.bind(view!!)
    }

    fun onClickSave() {
        // Nothing happens unless setAppLocale reports success. In that case the event is sent
        // first, and then the home route starts as a new task that clears the existing stack.
        if (AppUtils.setAppLocale(this, Locale(language, country))) {
            val language2 = language
            val wrapper = ForwardingCallback(2)
            wrapper.putValue("mine_language_save", "event")
            wrapper.putValue(language2, "language")
            EventSender.signAndSend(wrapper)
            AppRouter.getInstance()
            val postcard: Postcard = AppRouter.build("/home/main/activity")
            postcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withTransition(com.cb.router.R.anim.image_fade_in, 0)
                .navigation()
        }
    }

    companion object {
        /**
         * Entry points with the same effect as the save button and an item click.
         */
        @JvmStatic fun saveClickHandler(activity: LanguageActivity, view: View?) = activity.onClickSave()
        fun languageBeanSelected(a: LanguageActivity, position: Int, bean: LanguageBean) { a.language = bean.language; a.country = bean.country }
    }
}
