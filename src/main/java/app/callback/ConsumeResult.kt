package app.callback

/** Outcome of consuming a Google Play purchase (BillingClient.BillingResponseCode). */
class ConsumeResult(@JvmField val responseCode: Int)
