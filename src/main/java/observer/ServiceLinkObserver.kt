package observer

import androidx.lifecycle.Observer
import com.sysaza.web.WebActivity

/** Loads the fetched customer-service link into the web page; an empty link closes it. */
class ServiceLinkObserver(private val target: Any?, kind: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        WebActivity.handleInitDataUrl(target as WebActivity, value)
    }
}
