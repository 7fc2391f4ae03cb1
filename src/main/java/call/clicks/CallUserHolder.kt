package call.clicks

import android.view.View
import app.ui.callbacks.DispatchClickListener
import com.cb.peachu.callkit.databinding.LayoutMakeCallBinding
import com.cb.peachu.callkit.ui.CallActivity
import io.reactivex.disposables.Disposable

/** The ringing view (layout_make_call): decline asks to confirm (DispatchClickListener 8), pick-up accepts (CallActivityClickListener 2). */
class CallUserHolder(val activity: CallActivity, view: View?) {
    val owner: CallActivity get() = activity
    val binding: LayoutMakeCallBinding? = view?.let { LayoutMakeCallBinding.bind(it) }
    /** The connect-wait ticker; disposed when the call starts or the screen closes. */
    var disposable: Disposable? = null

    init {
        binding?.llDecline?.setOnClickListener(DispatchClickListener(activity, this, 8))
        binding?.llPickUp?.setOnClickListener(CallActivityClickListener(activity, 2))
    }
}
