/*
 * Two JSON flags, ret (false by default) and isFinish (true by default), which travel in a Parcel
 * as one byte each, ret first.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StoryRespond implements Parcelable {

    public boolean ret = false;

    /**
     * Maps from the JSON key "finished". If the key is absent, the default set by the no-arg
     * constructor path stays true.
     */
    @SerializedName("finished")
    public boolean isFinish = true;

    public StoryRespond() {
    }

    public StoryRespond(Parcel in) {
        // Reads must follow the writeToParcel order, ret then isFinish; any nonzero byte counts as
        // true.
        ret = in.readByte() != 0;
        isFinish = in.readByte() != 0;
    }

    public static final Creator<StoryRespond> CREATOR = new Creator<StoryRespond>() {
        @Override
        public StoryRespond createFromParcel(Parcel in) {
            return new StoryRespond(in);
        }

        @Override
        public StoryRespond[] newArray(int size) {
            return new StoryRespond[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (ret ? 1 : 0));
        parcel.writeByte((byte) (isFinish ? 1 : 0));
    }
}
