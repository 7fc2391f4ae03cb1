package com.cb.peachu.home.fragment

import com.net.httpworker.entity.CountryBean

/** Runs once the server allows the country picked in the filter pop-up: the hot list reloads for it. */
class CountrySelectCallback(val fragment: HotFragment, val country: CountryBean) : () -> Unit {
    override fun invoke() {
        fragment.country_code = country.code
        fragment.adapter?.setCountryCode(fragment.country_code)
        fragment.popup?.dismissDialog()
        fragment.viewBinding?.refreshLayout?.let {
            it.autoRefreshAnimationOnly()
            fragment.onRefresh(it)
        }
        fragment.countryAdapter?.notifyDataSetChanged()
    }
}
