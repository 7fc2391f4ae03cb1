/*
 * Backs a popular-feed screen by loading a paged home feed and two ad lists, each through a lazily
 * built model bound to this presenter's lifecycle. Each request gets its own PopularCallback,
 * tagged 1 for the feed, 0 for ads and 2 for games. The shared page counter sets which feed page
 * is requested: refresh resets it and also reloads both ad lists, while loadMore only advances the
 * feed.
 */
package com.cb.home

import androidx.lifecycle.MutableLiveData
import app.home.presenter.PopularCallback
import app.list.RequestSource
import app.list.RequestView
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AdsBean
import com.net.httpworker.entity.AdsData
import com.net.httpworker.model.ChatSettingsModel
import com.net.httpworker.model.HomeModel

class PopularPresenter : BaseUIPresenter<RequestView>() {


    @JvmField var request: RequestSource? = null

    override fun start() {}

    private val homeModel: HomeModel by lazy { HomeModel(lifecycle) }

    private val commonModel: ChatSettingsModel by lazy { ChatSettingsModel(lifecycle) }
    /**
     * Feed page for the next request. After refresh asks for page 1, three loadMore calls ask for
     * pages 2, 3 and 4, because the counter is raised before each request.
     */
    var page = 1

    val adLiveData: MutableLiveData<AdsData> by lazy { MutableLiveData<AdsData>() }
    val gameLiveData: MutableLiveData<AdsBean> by lazy { MutableLiveData<AdsBean>() }


    /**
     * The null argument and the callback tag 1 are fixed here, so every feed load differs only by
     * page, category and country code.
     */
    private fun getAnchorList(category: Int, country_code: String) {
        homeModel.loadHomeFeed(page,
            category,
            country_code,
            null,
            PopularCallback(this, 1))
    }

    fun getAdList() {
        commonModel.loadAds(5, PopularCallback(this, 0))
    }

    fun getGameList() {
        commonModel.loadAds(6, PopularCallback(this, 2))
    }

    fun loadMore(category: Int, country_code: String) {
        page++
        getAnchorList(category, country_code)
    }

    /**
     * All three requests start one after another without waiting on each other, and page is reset
     * before the feed call reads it.
     */
    fun refresh(category: Int, country_code: String) {
        page = 1
        getAnchorList(category, country_code)

        getAdList()
        getGameList()
    }

    /**
     * Drops the request reference on detach, so nothing here keeps it past the view's lifetime.
     */
    override fun onDetach() {
        request = null
    }

}
