/*
 * Watches a RecyclerView and reports each item that is at least half visible, at most once per ten
 * seconds per item id. The scroll listener added at construction runs checkVisibleItems on every
 * scroll step and when scrolling settles. That method walks the visible positions, measures each
 * laid-out item with getVisiblePercent, and checks and updates lastExposeTime before calling
 * onExpose.
 */
package com.cb.peachu.baseres.tracker

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.net.httpworker.entity.AnchorBean

class ExposureTracker(
    private val recyclerView: RecyclerView,
    private val getItemId: (position: Int) -> Any?,
    private val onExpose: (itemId: Any?, position: Int, itemView: View) -> Unit
) {
    private val intervalMillis: Long = 10 * 1000L
    private val visibleThreshold: Float = 0.5f
    private val debugEnabled: Boolean = false

    /**
     * Keyed by whatever getItemId returns, so items with equal ids share one timer, and all null
     * ids share a single entry; entries are never removed.
     */
    private val lastExposeTime = mutableMapOf<Any?, Long>()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleItems()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkVisibleItems()
            }
        })
    }

    private fun checkVisibleItems() {
        val layoutManager = recyclerView.layoutManager ?: return
        // Only a GridLayoutManager yields a range; any other layout manager gives NO_POSITION and
        // the check below returns without reporting anything.
        val firstVisible = if (layoutManager is GridLayoutManager) {
            layoutManager.findFirstVisibleItemPosition()
        } else RecyclerView.NO_POSITION
        val lastVisible = if (layoutManager is GridLayoutManager) {
            layoutManager.findLastVisibleItemPosition()
        } else RecyclerView.NO_POSITION

        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return

        val currentTime = System.currentTimeMillis()
        for (i in firstVisible..lastVisible) {
            // Positions in the range whose view holder is not currently laid out are skipped.
            val holder = recyclerView.findViewHolderForAdapterPosition(i) ?: continue
            val itemView = holder.itemView
            val visiblePercent = getVisiblePercent(itemView)
            if (debugEnabled) {
                Log.d(TAG, "position=$i, visiblePercent=$visiblePercent")
            }
            if (visiblePercent >= visibleThreshold) {
                val itemId = getItemId(i)
                // A missing entry counts as time 0, so the first sighting always passes; seen at
                // 1000 ms, the item is skipped at 8000 (7000 < 10000) and reported again at 11000.
                val last = lastExposeTime[itemId] ?: 0L
                if (currentTime - last >= intervalMillis) {
                    lastExposeTime[itemId] = currentTime
                    if (debugEnabled) {
                        Log.d(TAG, "曝光 -> position=$i, itemId=${(itemId as AnchorBean).nickname}")
                    }
                    onExpose.invoke(itemId, i, itemView)
                }
            }
        }
    }

    /**
     * Visible share of the view's area, from 0 to 1: a 100x200 view showing a 100x100 rect gives
     * 0.5, which just meets the threshold; an off-screen or zero-sized view gives 0.
     */
    private fun getVisiblePercent(view: View): Float {
        val rect = Rect()
        val isVisible = view.getLocalVisibleRect(rect)
        if (!isVisible) return 0f
        val visibleArea = rect.width() * rect.height()
        val totalArea = view.width * view.height
        return if (totalArea == 0) 0f else visibleArea.toFloat() / totalArea
    }

    companion object {
        private const val TAG = "ExposureTracker"
    }
}
