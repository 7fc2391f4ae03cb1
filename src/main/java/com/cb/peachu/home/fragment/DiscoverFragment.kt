/*
 * Shows a swipeable stack of anchor cards loaded page by page, playing the top card's cover video
 * and refreshing that anchor's online state. initData sets up the CardStackLayoutManager and
 * adapter, registers this fragment as the presenter's request source and loads page 1; results
 * come back through onDataLoadSuccess, onNetError and onEmptyView. Swipe callbacks drive the rest:
 * onCardAppeared starts the video and a status request, and onCardDisappeared releases video,
 * shows the empty view after the last card and asks for the next page four cards early. The page
 * field is shared: getRequest reads it, refreshData resets it to 1, and setAnchorListData replaces
 * rather than appends the list only when it is 1.
 */
package com.cb.peachu.home.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.lifecycle.ViewModelProvider

import com.cb.peachu.home.R
import com.cb.peachu.home.adapter.CardStackAdapter
import com.cb.peachu.home.databinding.FragmentDiscoverBinding
import com.cb.peachu.home.holder.DiscoverHolder
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseFragment2
import com.library.common.structure.ListStatePresenter
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.OnlineData
import com.net.httpworker.repository.AnchorRepository
import com.net.httpworker.repository.UserRepository
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ui.view.cardstack.CardStackLayoutManager
import com.ui.view.cardstack.Direction
import com.ui.view.cardstack.StackFrom
import com.ui.view.cardstack.SwipeableMethod

import event.EventMessage
import app.list.RequestSource
import app.list.RequestView
import app.callback3.ForwardingCallback
import app.callback3.RequestBuilder2
import app.router2.RouterUtils
import scheduler.ActivityScheduler
import swipe.CardSwipeListener
import app.toast.ToastHelper

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashSet

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 一个栈状卡片
 */
class DiscoverFragment : BaseFragment2<ListStatePresenter<AnchorListData>, RequestView>(),
    CardSwipeListener, RequestView, RequestSource {
    private var viewBinding: FragmentDiscoverBinding? = null
    private var cardStackLayoutManager: CardStackLayoutManager? = null
    private var cardStackAdapter: CardStackAdapter? = null
    /**
     * Taken from the response config and passed as the global mute flag before each video starts;
     * keeps its last value when a response has no config.
     */
    private var isVoice = false
    /**
     * Holds the one in-flight online-status request, so a new card can cancel the previous card's
     * request.
     */
    private var mDisposable: Disposable? = null
    private var country_code = ""
    /**
     * One-based page sent with each list request, raised by onCardDisappeared and reset by
     * refreshData.
     */
    private var page = 1
    override fun getLayoutResId(): Int {
        return R.layout.fragment_discover
    }

    override fun initViewBinding(view: View?) {
        viewBinding = if (view != null) FragmentDiscoverBinding.bind(view) else null
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Needed so onReceiveZEvent receives EventMessage posts.
        setNeedEventBus(true)
        // Retry from the state view hides it and reloads from page 1.
        viewBinding?.multipleView?.setListener {
            viewBinding?.multipleView?.visibility = View.GONE
            refreshData()
        }
    }

    override fun initData() {
        initCardStackView()
        GSYVideoManager.releaseAllVideos()
        // Registers this fragment as the request source before refreshData calls presenter start.
        presenter?.setRequest(this)
        refreshData()
        ForwardingCallback(2).apply {
            putValue("discover_show", "event")
        }.also { RouterUtils.signAndSend(it) }
    }

    private fun initCardStackView() {
        cardStackLayoutManager = CardStackLayoutManager(context, this)
        cardStackLayoutManager?.setStackFrom(StackFrom.Top)
        // Three cards show at once, each card behind offset by 10 and scaled by 0.9 relative to
        // the one above it.
        cardStackLayoutManager?.setVisibleCount(3)
        cardStackLayoutManager?.setTranslationInterval(10f)
        cardStackLayoutManager?.setScaleInterval(0.9f)
        cardStackLayoutManager?.setSwipeThreshold(0.15f)
        cardStackLayoutManager?.setMaxDegree(20f)
        cardStackLayoutManager?.setDirections(Direction.ALL)
        cardStackLayoutManager?.setCanScrollHorizontal(true)
        cardStackLayoutManager?.setCanScrollVertical(true)
        cardStackLayoutManager?.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        cardStackLayoutManager?.setOverlayInterpolator(LinearInterpolator())
        viewBinding?.cardstackview?.setLayoutManager(cardStackLayoutManager)
        cardStackAdapter = CardStackAdapter(requireContext())
        viewBinding?.cardstackview?.adapter = cardStackAdapter
        // Keeping no recycled views of type 0 makes every card bind a fresh holder with its own
        // player.
        viewBinding?.cardstackview?.recycledViewPool?.setMaxRecycledViews(0, 0)
    }

    private fun refreshData() {
        // Resetting first makes getRequest ask for page 1 and makes setAnchorListData replace the
        // current cards.
        page = 1
        getRequest()
        presenter?.start()
    }

    /**
     * Builds the list request from the current page with category fixed at 1.
     */
    override fun getRequest(): Observable<BaseResponse<AnchorListData>>? {
        val builder = RequestBuilder2(18)
        builder.put(page, "page")
        builder.put(1, "category")
        return AnchorRepository.apiService.discoveryAnchors(builder.build())
    }

    override fun onCardSwiped(direction: Direction) {}
    override fun onCardCanceled() {}
    override fun onCardAppeared(view: View?, position: Int) {
        // Cancels the previous card's status request so its reply cannot arrive after this card is
        // shown.
        mDisposable?.dispose()
        mDisposable = null
        val size = cardStackAdapter?.list?.size ?: -1
        // Guards calls made before data exists, e.g. onResume with topPosition 0 and an empty
        // adapter.
        if (size == -1 || position >= size) return
        val anchor = cardStackAdapter?.list?.get(position)
        refreshUserStatus(position, anchor)
        startPlayVideoByPosition(position, anchor?.cover_video)
        ForwardingCallback(2).apply {
            putValue("${anchor?.id}", "anchor_id")
            putValue("discover_card_show", "event")
        }.also { RouterUtils.signAndSend(it) }
    }

    override fun onCardRewound() {}
    override fun onCardDisappeared(view: View, position: Int) {
        releaseVideoByPosition(position)
        // With 10 cards, swiping away position 9 gives 9 <= 9, so the empty view appears.
        if (dataCount - 1 <= position) {
            onEmptyView()
        }
        val size = cardStackAdapter?.itemCount ?: -1
        if (size == -1) return
        // Load the next page when four cards are left
        if (position == size - 4) {
            // With 20 cards, leaving position 16 requests page 2; appended cards raise size, so
            // the same position does not trigger again.
            ++page
            presenter?.start()
        }
    }

    override fun onCardDragging(direction: Direction, ratio: Float) {}
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        event ?: return
        // Event code 9015 reloads the stack from page 1.
        if (event.code == 9015) {
            refreshData()
        }
    }

    override fun getDataCount(): Int {
        return cardStackAdapter?.itemCount ?: 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): ListStatePresenter<AnchorListData>? {
        // The presenter is scoped to this fragment; the cast is unchecked because the class
        // literal carries no type argument.
        return ViewModelProvider(this)[ListStatePresenter::class.java] as ListStatePresenter<AnchorListData>
    }

    override fun onDataLoadSuccess(data: Any?) {
        setAnchorListData(data as AnchorListData?)
    }

    override fun onRequestFinish() {}
    private fun setAnchorListData(data: AnchorListData?) {
        data ?: return
        if (data.config != null) isVoice = data.config.isVoice
        // Clearing before deduplication means page 1 is compared against an empty list, so none of
        // its anchors are dropped.
        if (page == 1) cardStackAdapter?.clear()
        val ret = getNoDuplicateList(data.list)
        if (page == 1) {
            cardStackAdapter?.clear()
            // An empty first page leaves the adapter empty and the state view as it was.
            if (ret == null || ret.isEmpty()) return
            viewBinding?.multipleView?.visibility = View.GONE
            cardStackAdapter?.addAll(ret)
        } else {
            if (ret == null || ret.isEmpty()) return
            viewBinding?.multipleView?.visibility = View.GONE
            cardStackAdapter?.addAll(ret)
        }
    }

    private fun getNoDuplicateList(newList: List<AnchorBean>?): List<AnchorBean>? {
        newList ?: return null
        if (cardStackAdapter?.list != null) {
            // Set difference by AnchorBean equality: existing {A, B} and new [B, C, D] give C and
            // D, in no fixed order, with repeats inside the new page collapsed.
            val anchorBeans = HashSet(newList)
            anchorBeans.removeAll(HashSet(cardStackAdapter?.list))
            return ArrayList(anchorBeans)
        }
        return newList
    }

    private fun releaseVideoByPosition(position: Int) {
        val size = cardStackAdapter?.itemCount ?: -1
        // Positions past the adapter end are ignored; otherwise every video is released, not only
        // the one at this position.
        if (size != -1 && position > size - 1) return
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Fetches the online state of the anchor on the shown card and refreshes that card.
     */
    private fun refreshUserStatus(position: Int, anchor: AnchorBean?) {
        val builder = RequestBuilder2(18)
        // The shown anchor's id is sent under the key be_like.
        builder.put(anchor?.id, "be_like")
        mDisposable =
            UserRepository.apiService.fetchOnlineStatus(builder.build())
                ?.compose(ActivityScheduler(this, 1))
                ?.subscribe { response: BaseResponse<OnlineData> ->
                    mDisposable?.dispose()
                    val data = response.data
                    // A failed or empty reply leaves the card unchanged.
                    if (!response.isSuccess || data == null) return@subscribe
                    // Updates the bean in place and notifies with the refresh_online payload, so
                    // the adapter can rebind only that part of the card.
                    anchor?.online = data.online
                    cardStackAdapter?.notifyItemChanged(position, "refresh_online")
                }
    }

    private fun startPlayVideoByPosition(position: Int, url: String?) {
        val size = cardStackAdapter?.itemCount ?: -1
        if (size != -1 && position > size - 1) return
        // The holder is null when the card is not laid out yet, and then no video starts.
        val discoverHolder = (viewBinding?.cardstackview?.findViewHolderForLayoutPosition(
            position
        ) as DiscoverHolder?)
        // The mute flag is global to GSYVideoManager, so it must be set before this card starts
        // playing.
        GSYVideoManager.instance().setNeedMute(isVoice)
        discoverHolder?.player?.startPlayLogic()
    }

    override fun onPause() {
        super.onPause()
        // Releases every video so nothing plays while the fragment is not visible.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        cardStackLayoutManager?.let {
            // Replays the appearance logic for the current top card, restarting the video released
            // in onPause and refreshing its status.
            onCardAppeared(it.topView, it.topPosition)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onNetError() {
        // Removes the cards so the error state view is the only content, with its refresh control
        // hidden.
        cardStackAdapter?.clear()
        viewBinding?.multipleView?.apply {
            setNoticeText(R.string.refresh_error)
            setImageViewResource(R.drawable.icon_net_error)
        }
        ToastHelper.getInstance().showToast(R.string.net_error)
        viewBinding?.multipleView?.apply {
            setRefreshVisible(false)
            visibility = View.VISIBLE
        }
    }

    override fun onEmptyView() {
        viewBinding?.multipleView?.apply {
            setNoticeText(R.string.text_no_data)
            setImageViewResource(R.drawable.icon_no_content)
            setRefreshVisible(false)
            visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Calls function with value and discards what it returns.
         */
        @JvmStatic fun acceptUserStatus(value: Any?, function: (Any?) -> Any?) { function.invoke(value) }
    }
}
