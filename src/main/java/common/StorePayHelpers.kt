/*
 * Lets code in this codebase refer to com.cb.store.ProductPayHelper as StorePayHelpers.
 */
package common

typealias StorePayHelpers = com.cb.store.ProductPayHelper
