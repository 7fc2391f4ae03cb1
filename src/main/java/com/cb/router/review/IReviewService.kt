/*
 * Declares a router provider whose one method builds a review View, which may be null.
 */
package com.cb.router.review

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider

interface IReviewService : IProvider {
    fun createReviewView(context: Context?): View?
}
