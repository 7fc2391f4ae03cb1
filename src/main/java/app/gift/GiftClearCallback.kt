package app.gift

/** Clears every gift shown or queued in a gift layout. */
interface GiftClearCallback {
    fun onClearGifts()
}
