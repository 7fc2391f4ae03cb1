/*
 * Shows a centered dialog that cannot be cancelled and counts down from the "seconds" bundle
 * value, updating a label once a second until the count reaches zero. The close button and the OK
 * button each stop the ticker before they dismiss the dialog, so no tick updates the label after
 * the dialog is gone.
 */
package com.cb.peachu.programkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.StringHelper
import app.core.AppUtils
import com.cb.peachu.programkit.databinding.DialogUnlockProBinding
import com.library.common.base.BaseCenterDialog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class UnlockProDialog : BaseCenterDialog() {
    private var viewBinding: DialogUnlockProBinding? = null
    /**
     * Holds the seconds left: parseBundle fills it, and each tick lowers it by one; null means no
     * bundle was supplied.
     */
    var seconds: Int? = 0
    var disposable: Disposable? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding =
            DialogUnlockProBinding.inflate(inflater)

        return viewBinding?.root
    }

    override fun initView(v: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // The interval has no initial delay, so the first tick fires at once and the first label
        // shows one second less: a start of 5 displays the value for 4 immediately.
        disposable = StringHelper.applySchedulers(Observable.interval(0, 1, TimeUnit.SECONDS))
            .subscribe { tick ->
                seconds?.let {
                    seconds = seconds!!.minus(1)
                    viewBinding?.tvNewSubtitleNum?.text =
                        AppUtils.formatHoursMinutesSeconds(seconds!!.times(1000).toLong());
                    if (seconds == 0) {
                        // The subscription is disposed from inside its own callback once the count
                        // hits exactly zero.
                        disposable?.dispose()
                    }
                }
            }

        viewBinding?.ivClose?.setOnClickListener {
            disposable?.dispose()
            dismissDialog()

        }
        viewBinding?.tvOk?.setOnClickListener {
            disposable?.dispose()
            dismissDialog()

        }
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {
        // This is null when there is no bundle, and 0 when the bundle lacks the key.
        seconds = bundle?.getInt("seconds")
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }
}
