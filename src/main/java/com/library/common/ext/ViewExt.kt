/*
 * Kotlin extension shortcuts that forward to ViewExtensions for visibility, throttled clicks and
 * RecyclerView wiring, plus a Glide helper for round images. setup and setupRecyclerView do the
 * same thing.
 */
package com.library.common.ext

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun View.visible() = ViewExtensions.visible(this)

fun View.gone() = ViewExtensions.gone(this)

fun View.hide() = ViewExtensions.hide(this)

/**
 * The default throttle window is 500 ms, and block receives the view typed as the receiver.
 */
fun <T : View> T.clickThrottled(time: Long = 500L, block: (T) -> Unit) = ViewExtensions.clickThrottled(this, time, block)

fun RecyclerView.setup(manager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isVerticalScrollBarEnabled: Boolean) =
    ViewExtensions.bindAdapter(this, manager, adapter, isVerticalScrollBarEnabled)

fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isVerticalScrollBarEnabled: Boolean
) = ViewExtensions.bindAdapter(this, layoutManager, adapter, isVerticalScrollBarEnabled)

/**
 * A null url is still handed to Glide. The same placeholder resource shows while loading and on
 * failure, and the loaded image is cropped to a circle.
 */
fun ImageView.loadCircleImage(url: String?, placeholder: Int) {
    Glide.with(this).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(this)
}
