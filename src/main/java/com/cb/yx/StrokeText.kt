package com.cb.yx

import android.graphics.Color
import android.widget.TextView

/** Shows [text] with a dark outline (drawn as a tight shadow) so it stays readable over images. */
fun TextView.setStrokeText(text: CharSequence?) {
    setShadowLayer(3f, 0f, 0f, Color.BLACK)
    this.text = text
}
