/*
 * Exposes an IReviewService under router path /review/service. It builds MainContentReviewLayout
 * by reflection through its Context constructor and returns it as a plain View; init does nothing.
 */
package com.talmetro.review

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.review.IReviewService

@Route(path = "/review/service")
class IReviewProvider : IReviewService {

    // The review layout is looked up by reflection; null when it is not in the build.
    override fun createReviewView(context: Context?): View? {
        try {
            Class.forName("com.cb.homeui.MainContentReviewLayout")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            return null
        }
        try {
            val c = Class.forName("com.cb.homeui.MainContentReviewLayout").getConstructor(
                Context::class.java
            )
            // If the class is not a View, the cast throws ClassCastException, and the catch below
            // turns that into a null result.
            return c.newInstance(context) as View
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun init(context: Context?) {
    }


}
