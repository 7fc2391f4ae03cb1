package daybox

import app.request.executor.ResponseObserver
import com.cb.peachu.sign.DayBoxDialog
import com.library.common.http.BaseResponse

/**
 * Answer to the doubled award (fetchAds 2 after the rewarded ad, 3 for double coins): the box is
 * shown again with the award it brought, as DayBoxResponseHandler shows an opened box.
 */
class DoubleAwardCallback(private val dialog: DayBoxDialog, private val kind: Int) : ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        dialog.removeAllViews()
        DayBoxResponseHandler(dialog).onSuccess(response)
    }

    override fun onFailure(e: Throwable?) = DayBoxResponseHandler(dialog).onFailure(e)
}
