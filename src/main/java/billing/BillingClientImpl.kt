/*
 * BillingClientImpl is another name for PayCallback, with the same three outcome methods.
 */
package billing

typealias BillingClientImpl = PayCallback
