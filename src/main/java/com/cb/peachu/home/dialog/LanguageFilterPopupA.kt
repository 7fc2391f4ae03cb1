/*
 * Shows a grid of country or language choices below an anchor view and passes the tapped
 * CountryBean to a listener. Callers first give the list with setData, then call showLangagePopup,
 * which stores the anchor, the current code and the listener and shows the dialog with the
 * anchor's context. initData fills a four-column grid and marks the current code as selected.
 * initView moves the grid under the anchor and dismisses on background taps, and onDestroy drops
 * the anchor and listener references.
 */
package com.cb.peachu.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.home.popup.LanguageSelectListener
import com.cb.peachu.home.adapter.PopupCountryAdapter
import com.cb.peachu.home.databinding.PopupLanguageFilterABinding
import com.gyf.immersionbar.ImmersionBar
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.CountryBean

class LanguageFilterPopupA : BaseCenterDialog() {

    private var dropView: View? = null

    private var adapter: PopupCountryAdapter? = null

    private var listener: LanguageSelectListener? = null

    private var languageList: List<CountryBean>? = null
    private var countryCode: String = ""

    private lateinit var dialogBinding: PopupLanguageFilterABinding

    override fun setDialogHeightRate(): Float = -1F

    override fun setDialogWidthRate(): Float = -1F

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = PopupLanguageFilterABinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun initData() {
        adapter = PopupCountryAdapter(context)
        val layoutManager = GridLayoutManager(context, 4)
        dialogBinding.recyclerView.layoutManager = layoutManager
        dialogBinding.recyclerView.adapter = adapter
        // An absent or empty list leaves the grid empty, but the selection is still updated with
        // the stored code, which is the empty text when none was given.
        if (languageList != null && !languageList?.isEmpty()!!) {
            adapter?.addAll(languageList)
        }
        adapter?.updateSelectIndex(countryCode)
        adapter?.setOnItemClickListener { _, t ->
            if (t != null) {
                listener?.onCountrySelect(t as CountryBean)
            }
        }
    }

    override fun initView(view: View?) {
        dialogBinding.rootView.setOnClickListener { dismissDialog() }
        // top is measured within the anchor's parent. With a top of 200 px and a 48 px status bar,
        // the grid starts 248 px down.
        if (dropView != null) {
            // Place the list just below the anchor view, below the status bar
            val params =
                dialogBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams?
            params?.topMargin = dropView!!.top + ImmersionBar.getStatusBarHeight(this)
        }
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        dropView = null
        listener = null
    }

    fun setData(languageList: List<CountryBean>?) {
        this.languageList = languageList
    }

    fun showLangagePopup(
        countryCode: String?, dropView: View,
        listener: LanguageSelectListener
    ) {
        this.dropView = dropView
        this.countryCode = countryCode ?: ""
        this.listener = listener
        showDialog(this.dropView!!.context, null)
    }

    companion object {
        @JvmStatic fun onBackgroundClick(popup: LanguageFilterPopupA, view: View?) = popup.dismissDialog()
    }
}
