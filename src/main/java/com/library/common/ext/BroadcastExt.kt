package com.library.common.ext

import com.ui.view.BroadcastView

/** Stops and empties a broadcast banner before new broadcasts are shown. */
fun clearBroadcast(view: BroadcastView) = view.clear()
