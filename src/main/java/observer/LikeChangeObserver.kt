package observer

import androidx.lifecycle.Observer
import com.cb.home.AnchorHomePresenter

/** A like state change (1 liked, else not); kind 1 applies it to an anchor profile's presenter. */
class LikeChangeObserver(@JvmField val target: Any?, @JvmField val kind: Int) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        if (kind == 1) AnchorHomePresenter.onLikeChanged(target as AnchorHomePresenter, value)
    }
}
