/*
 * Store product entity, plus the JSON parcel helpers that the Parcelable entities here share.
 * JsonParcelable writes the whole object as one Gson string, and JsonParcelCreator rebuilds it
 * from that string for a given class. A subclass therefore only needs a CREATOR built with its own
 * class.
 */
package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** Parcelable through the entity's JSON form, so the Parcelable entities carry every field. */
open class JsonParcelable : Parcelable {
    override fun describeContents() = 0

    /**
     * Gson reflects on the runtime class, so a subclass's fields are written as well.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))
}

class JsonParcelCreator<T>(private val type: Class<T>) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = Gson().fromJson(source.readString(), type)

    /**
     * The array is created reflectively with the element class, so its runtime type matches T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}

class Product : JsonParcelable() {
    var id: Int = 0
    var name: String? = null
    var google: String? = null
    var goo_price: String? = null
    var display_price: String? = null
    var display_unit: String? = null
    var original_price: String? = null
    var discount: String? = null
    var bonus_describe: String? = null
    var describe: String? = null
    var cover: String? = null
    var link_url: String? = null
    var sign: String? = null
    var type: Int = 0
    var limitType: Int = 0
    var selected: Boolean = false
    var isChecked: Boolean = false
    var isWillingProduct: Boolean = false

    companion object {
        @JvmField
        val CREATOR = JsonParcelCreator(Product::class.java)
    }
}
