/*
 * Same closeDialog and goCharge(Product) pair that IStoreCallback implementations override.
 */
package store

import com.net.httpworker.entity.Product

interface ChargeListener {
    fun closeDialog()
    fun goCharge(product: Product)
}
