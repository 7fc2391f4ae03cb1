/*
 * Registers, under the router path /sign/service, a sign service that shows the day-box,
 * treasure-box and ad reward dialogs. The day box is a view added into a ViewGroup that the caller
 * supplies. It is kept in a field, so repeated show calls only update its state until
 * dismissDayBoxDialog clears it. The treasure box is one dialog object that is reused and given
 * new arguments on each call. The two ad dialogs are built fresh each time and only pass on their
 * close event, while init and showSignDialog do nothing.
 */
package com.cb.peachu.sign.serviceImpl

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.block.CallbackAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.peachu.sign.DayBoxDialog
import com.cb.peachu.sign.LookAdGetCoinDialog
import com.cb.peachu.sign.LookAdGetVipDialog
import com.cb.peachu.sign.TreasureBoxDialog
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.sign.ISignService

@Route(path = "/sign/service")
class SignServiceImpl : ISignService {

    override fun init(context: Context?){}
    /**
     * Non-null only from the first showDayBoxDialog until the next dismissDayBoxDialog, and its
     * listener is fixed when it is created.
     */
    private var dayBoxDialog: DayBoxDialog? = null
    /**
     * Created once and never set back to null here, so every later call reuses the same instance.
     */
    private var treasureBoxDialog: TreasureBoxDialog? = null
    /**
     * Closes the box: disposes the view's subscription, detaches its views and takes it off its parent, then drops the reference so the
     * next showDayBoxDialog builds a new dialog with the new listener. The treasure-box dialog (hot list A) closes too. Both go after the click that
     * closes them has told their listener.
     */
    override fun dismissDayBoxDialog() {
        dayBoxDialog?.let {
            it.disposable?.dispose()
            it.removeAllViews()
            (it.parent as ViewGroup?)?.let { parent -> parent.post { parent.removeView(it) } }
        }
        // Cleared at once although the view itself is removed on a later posted frame, so a show
        // call in between builds and adds a second view.
        dayBoxDialog = null
        // Posted to the main looper so dismissDialog runs on the main thread whatever thread
        // called this.
        treasureBoxDialog?.let { Handler(Looper.getMainLooper()).post { it.dismissDialog() } }
    }

    override fun showDayBoxDialog(context: ViewGroup?, hasGet: Boolean,left: Long?,total: Long?,showAmounts: List<String>?,listener: IDayBoxCallback?) {
        try {
            // Only the first call creates and attaches the view; later calls go straight to
            // showBoxState, so a different listener passed before a dismiss is ignored.
            if (null == dayBoxDialog) {
                dayBoxDialog = DayBoxDialog(context?.context)
                dayBoxDialog?.boxListener = CallbackAdapter(listener)
                // With a null container the view is created but never attached, while the field
                // still holds it.
                context?.addView(dayBoxDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            dayBoxDialog?.showBoxState(hasGet,left,total,showAmounts)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun showSignDialog(context: Context, isInHome: Boolean) {

    }

    override fun showTreasureBoxDialog(
        context: Context?,
        isReceive: Boolean,
        openBox: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: List<String>?,
        netBoxHandleListener: IDayBoxCallback?
    ) {
        if (null == treasureBoxDialog)
            treasureBoxDialog = TreasureBoxDialog()
        var bundle = Bundle()
        bundle.putBoolean("openBox",openBox)
        // Missing times are stored as -1.
        bundle.putLong("leftSeconds", leftSeconds?:-1)
        bundle.putLong("totalSeconds", totalSeconds?:-1)
        if (turntableConfig!=null)bundle.putStringArrayList("turntableConfig",turntableConfig as ArrayList<String>)
        treasureBoxDialog?.arguments = bundle
        // Replaced on every call so the reused dialog reports to the latest listener.
        treasureBoxDialog?.onRefreshDayBox = {
            netBoxHandleListener?.onRefreshDayBoxConfig()
        }
        // Shown only when not already added; showDialog runs 300 ms later on the main looper and
        // also receives the same bundle.
        if (treasureBoxDialog?.isAdded == false)
            try {
                Handler(Looper.getMainLooper()).postDelayed({
                    treasureBoxDialog?.showDialog(context,bundle)
                }, 300)
            } catch (e:Exception) {
                e.printStackTrace()
            }
    }

    override fun showViewAdCoinDialog(context: Context?,listener: ILookAdDialogCallback?) {
        var viewAdDialog = LookAdGetCoinDialog()
        viewAdDialog.setOnCloseDialogListener {
            listener?.onCloseDialog()
        }
        viewAdDialog.showDialog(context,null)
    }

    override fun showViewAdVipDialog(context: Context?,listener: ILookAdDialogCallback?) {
        var viewAdVipDialog = LookAdGetVipDialog()
        viewAdVipDialog.setOnCloseDialogListener {
            listener?.onCloseDialog()
        }
        viewAdVipDialog.showDialog(context,null)
    }
}
