package ads

/** One ad's event data (format, placement, ad unit, network, country, currency, revenue) as reported to analytics. */
class AdEventData {
    @JvmField var adFormat: String? = null
    @JvmField var placementId: String? = null
    @JvmField var adUnitId: String? = null
    @JvmField var networkName: String? = null
    @JvmField var countryCode: String? = null
    @JvmField var currency: String? = null
    @JvmField var revenue: Double = 0.0
    // TopOn ATAdInfo names of the same fields, as AdPlacementHelper.toAdRecord fills them
    var country by ::countryCode
    var showId by ::placementId
    var topOnAdFormat by ::adFormat
    var networkFirmId by ::networkName
    var networkPlacementId by ::adUnitId
    var publisherRevenue by ::revenue
    val adType get() = adFormat
}
