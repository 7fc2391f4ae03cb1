package tracking

import com.cb.peachu.home.activity.ImgPreviewActivity
import com.youth.banner.listener.OnPageChangeListener

/**
 * Event parameters (kind 2: put(value, key), "event" holds the event name); kind 21 is
 * ImgPreviewActivity's banner page listener.
 */
class TrackParams(@JvmField val owner: Any?, @JvmField val kind: Int) : OnPageChangeListener {
    constructor(kind: Int) : this(null, kind)

    @JvmField
    val params = LinkedHashMap<String?, Any?>()

    fun put(value: Any?, key: String) = apply { params[key] = value }

    override fun onPageSelected(position: Int) {
        if (kind == 21) (owner as ImgPreviewActivity).setUnlockView(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
