/*
 * Static helpers that Java can call through @JvmStatic. show and visible set VISIBLE, and hide and
 * gone set GONE. clickThrottled wraps a block in a DebouncedClickListener, and bindAdapter wires a
 * RecyclerView.
 */
package com.library.common.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.DebouncedClickListener

object ViewExtensions {
    @JvmField
    val lastClickMap: Lazy<MutableMap<Int, Long>> = lazy { HashMap() }

    @JvmStatic
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun show(view: View) = visible(view)

    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    /**
     * hide sets GONE, not INVISIBLE, so the view also gives up its layout space.
     */
    @JvmStatic
    fun hide(view: View) = gone(view)

    /**
     * The unchecked cast assumes the listener is handed the same view it was set on.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View> clickThrottled(view: T, time: Long, block: (T) -> Unit) =
        view.setOnClickListener(DebouncedClickListener(time) { block(it as T) })

    @JvmStatic
    fun bindAdapter(
        recyclerView: RecyclerView,
        manager: RecyclerView.LayoutManager,
        adapter: RecyclerView.Adapter<*>,
        isVerticalScrollBarEnabled: Boolean
    ) {
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        recyclerView.isVerticalScrollBarEnabled = isVerticalScrollBarEnabled
    }
}
