package billing

/** The billing client under its other import name. */
typealias BillingHolder = com.cb.pay.PayClient
