/*
 * Zero-argument factory that builds a new ProductPayHelper on each call, exposed as one shared
 * instance.
 */
package com.cb.store

import kotlin.jvm.internal.Lambda

internal class ProductPayHelperCompanionIns2 : Lambda<ProductPayHelper?>(0), Function0<ProductPayHelper?> {
	override fun invoke(): ProductPayHelper? =
		ProductPayHelper()

	companion object {
		val instance = ProductPayHelperCompanionIns2()


	}
}
