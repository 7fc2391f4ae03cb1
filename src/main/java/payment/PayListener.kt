/*
 * Alias that exposes billing.PayCallback under the name PayListener.
 */
package payment

typealias PayListener = billing.PayCallback
