/*
 * Carries a diamond count that can be passed through a Parcel as a single int.
 */
package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable

data class StageDetail(var diamond: Int) : Parcelable {
    /**
     * Reads back the one int that writeToParcel writes, so the read and the write must stay in
     * step.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(diamond)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StageDetail> {
        override fun createFromParcel(parcel: Parcel): StageDetail {
            return StageDetail(parcel)
        }

        /**
         * Returns an array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<StageDetail?> {
            return arrayOfNulls(size)
        }
    }

}
