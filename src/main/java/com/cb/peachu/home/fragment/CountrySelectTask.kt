/*
 * Applies a chosen country to HotFragment: marks it in the country strip, stores the code, logs
 * page entry, reloads the anchor list from page one and closes the filter popup.
 */
package com.cb.peachu.home.fragment

import com.net.httpworker.entity.CountryBean
import org.json.JSONObject

internal class CountrySelectTask(
    private val fragment: HotFragment,
    private val bean: CountryBean
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            countryAdapter?.updateSelectIndex(bean.code)
            // Must be assigned before onRefresh below, which requests page 1 using country_code.
            country_code = bean.code
            trackEnterEvent(country_code)
            adapter?.setCountryCode(bean.code)
            viewBinding?.refreshLayout?.apply {
                autoRefreshAnimationOnly()
                onRefresh(this)
            }
            JSONObject().put("country", country_code)//选择的国家(国家代码)
            popup?.dismissDialog()
        }
    }
}
