/*
 * Turns a tap on a navigation tab into a host callback followed by selectTab: 0 goes to home, 1 to
 * messages, and any other index to mine at tab 2. A null callback is skipped, but the tab still
 * changes.
 */
package app.home.ui

import android.view.View
import com.cb.peachu.home.MainContentLayout

/**
 * [MainContentLayout] 导航栏 Tab 点击监听
 */
class MainTabClickListener(
    val host: MainContentLayout,
    val tabIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (tabIndex) {
            0 -> {
                host.callback?.changeToHome()
                host.selectTab(0)
            }

            1 -> {
                host.callback?.changeToMessage()
                host.selectTab(1)
            }

            else -> {
                host.callback?.changeToMine()
                host.selectTab(2)
            }
        }
    }
}
