/*
 * Album item that implements Parcelable by hand, writing its four fields in a fixed order.
 */
package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable

class AlbumBean() : Parcelable {
    var resource: String? = null
    var lock: Boolean = false
    var user_id: Int = 0
    var state: Int = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // lock travels as an int, 1 for true; createFromParcel must read the fields back in
        // exactly this order.
        dest.writeString(resource); dest.writeInt(if (lock) 1 else 0); dest.writeInt(user_id); dest.writeInt(state)
    }

    companion object CREATOR : Parcelable.Creator<AlbumBean> {
        /**
         * Any int other than 1 reads back as unlocked.
         */
        override fun createFromParcel(p: Parcel) = AlbumBean().apply { resource = p.readString(); lock = p.readInt() == 1; user_id = p.readInt(); state = p.readInt() }
        override fun newArray(size: Int) = arrayOfNulls<AlbumBean>(size)
    }
}
