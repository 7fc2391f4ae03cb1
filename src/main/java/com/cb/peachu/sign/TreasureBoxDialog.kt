/*
 * Shows a cancelable dialog that hosts a day-box view and passes it the box state read from the
 * arguments bundle. parseBundle must run before initView, which forwards that state to the view
 * and relays the view's listener callback to onRefreshDayBox.
 */
package com.cb.peachu.sign

import daybox.DayBoxListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cb.peachu.sign.databinding.DialogTreasureBoxBinding
import com.library.common.base.BaseCenterDialog

import java.util.ArrayList

class TreasureBoxDialog : BaseCenterDialog() {
    /**
     * Stays null until parseBundle gets a bundle; initView unwraps it with !!, so a bundle is
     * needed.
     */
    private var openBox: Boolean? = null
    private var leftSeconds: Long? = null
    private var totalSeconds: Long? = null
    private var turntableConfig: ArrayList<String>? = null
    private var binding: DialogTreasureBoxBinding? = null
    var onRefreshDayBox: (() -> Unit)? = null
    override fun setDialogHeightRate(): Float = -1.0f
    override fun setDialogWidthRate(): Float = -1.0f
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogTreasureBoxBinding.inflate(inflater)
        return binding?.root
    }

    override fun parseBundle(bundle: Bundle?) {
        bundle?.let {
            openBox = it.getBoolean("openBox", false)
            // A missing key gives -1 for either time value; a missing list leaves turntableConfig
            // null.
            leftSeconds = it.getLong("leftSeconds", -1L)
            totalSeconds = it.getLong("totalSeconds", -1L)
            turntableConfig = it.getStringArrayList("turntableConfig")
        }
    }

    override fun initView(view: View?) {
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)
        binding?.dayBox?.let {
            it.showBoxState(openBox!!, leftSeconds, totalSeconds, turntableConfig)
            // Each box event only fires onRefreshDayBox, which does nothing while it is unset.
            it.boxListener = DayBoxListener {
                onRefreshDayBox?.invoke()
            }
        }
    }

    override fun initData() {}
}
