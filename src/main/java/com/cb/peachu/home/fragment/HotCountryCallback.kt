/*
 * Handles popup callbacks for a HotFragment. Picking a country starts a user-info query, and its
 * result goes to CountrySelectCallback. Day-box refresh requests go to the fragment's presenter.
 */
package com.cb.peachu.home.fragment

import result.ResultCallback2 as ResultCallback
import com.cb.router.service.sign.IDayBoxCallback
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.repository.UserRepository
import app.home.popup.LanguageSelectListener
import request.RequestBuilder
import rx.RequestTransformer

class HotCountryCallback(val fragment: HotFragment) : LanguageSelectListener, IDayBoxCallback {

    override fun onCountrySelect(country: CountryBean) {
        // A fragment with no context is detached, so the selection is dropped without sending a
        // request.
        val c = fragment.context ?: return
        val code = country.code
        val listener = ResultCallback(c, 4, CountrySelectCallback(fragment, country))
        // Query type 4 with the selected country code as extra info
        val params = RequestBuilder(18)
        params.put(4, "query_type")
        params.put(code, "extra_info")
        // The query runs through RequestTransformer before subscribing, and listener receives the
        // result together with the fragment and the chosen country.
        UserRepository.instance.queryInfo(params.build()).compose(RequestTransformer(null, 0)).subscribe(listener)
    }

    override fun onRefreshDayBoxConfig() {
        // Does nothing while the fragment has no presenter.
        fragment.presenter?.refreshDayBoxConfig()
    }
}
