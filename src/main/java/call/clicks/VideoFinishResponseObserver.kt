package call.clicks

import app.render.LoadingDialogUtils
import app.request.executor.ResponseObserver
import com.cb.peachu.callkit.ui.VideoFinishActivity
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.VideoChatEvaluate

/**
 * VideoFinishActivity's replies: 0 own profile, 1 call income (ends the loading shown for it),
 * 2 anchor profile, 3 rating reasons. The page has no profile views, so 0 and 2 only log failures.
 */
class VideoFinishResponseObserver(private val activity: VideoFinishActivity, private val kind: Int) : ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        when (kind) {
            1 -> LoadingDialogUtils.dismissLoading()
            3 -> if (response != null && response.isSuccess) activity.onEvaluateList(response.data as VideoChatEvaluate?)
        }
    }

    override fun onFailure(e: Throwable?) {
        if (kind == 1) LoadingDialogUtils.dismissLoading()
        android.util.Log.e("VideoFinishActivity", "request $kind failed: ${e?.message}")
    }
}
