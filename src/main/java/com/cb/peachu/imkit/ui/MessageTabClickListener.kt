/*
 * Handles taps on the message page's tab titles. The last tab starts a server query whose result
 * goes to MessageTitleResultListener, while any other tab is selected at once in both the
 * indicator and the ViewPager2.
 */
package com.cb.peachu.imkit.ui

import android.content.Context
import android.view.View
import com.net.httpworker.repository.UserRepository
import net.lucode.hackware.magicindicator.MagicIndicator
import app.callback3.RequestBuilder2
import result.ResultCallback2
import scheduler.ActivityScheduler

class MessageTabClickListener(
    val index: Int,
    val fragment: MessageFragment,
    val context: Context,
    val mIndicator: MagicIndicator?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With 3 fragments, only index 2 takes this branch; if mFragments is empty, the left side
        // is -1 and no index matches.
        if (fragment.mFragments.size - 1 == index) {
            // 最后一个标签页：先请求 query_type 为 5 的数据，结果交由 MessageTitleResultListener 处理
            val listener = ResultCallback2(
                context, 5, MessageTitleResultListener(
                    mIndicator, index, fragment
                )
            )
            val params = RequestBuilder2(18)
            params.add(5, "query_type")
            params.add(null, "extra_info")
            UserRepository.getApi().queryInfo(params.build())
                .compose(ActivityScheduler(null, 0))
                .subscribe(listener)
        } else {
            mIndicator?.onPageSelected(index)
            fragment.viewBinding?.viewPager2?.currentItem = index
        }
    }
}
