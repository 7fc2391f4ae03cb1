package vip

import com.cb.peachu.programkit.ProgramListDialog
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

/** VIP store pop-up opened from the programme list: closing it without buying may show the close ad. */
class VipChargeListener(private val target: Any?, kind: Int) : IStoreCallback {
    override fun closeDialog() {
        val dialog = target as ProgramListDialog
        if (dialog.presenter?.isShowAd == true) dialog.showAd(ProgramListDialog.SHOW_CLOSE_AD)
    }

    override fun goCharge(product: Product) {}
}
