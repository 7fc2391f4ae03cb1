/*
 * Ad callbacks: opened (with the ad's info), clicked and closed.
 */
package com.cb.advert

interface AdEvenListener {
    fun onAdOpen(adInfo: Any?)
    fun onAdClicked()
    fun onAdClosed()
}
