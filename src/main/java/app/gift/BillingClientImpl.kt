package app.gift

/** Background step of the gift layout: waits for the next queued gift and posts it for display. */
interface BillingClientImpl {
    fun fetchGiftsInBackground()
}
