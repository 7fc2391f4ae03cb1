/*
 * Holds profile counters (likes, four scores, online and a float conn_rate) and moves them through
 * Android Parcels. writeToParcel, the Parcel constructor and readFromParcel all use one fixed
 * order: likes, score_a to score_d, online, then conn_rate. A change to one of the three must be
 * mirrored in the other two, or values are read into the wrong fields.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileBean implements Parcelable {
    private int likes;
    private int score_a;
    private int score_b;
    private int score_c;
    private int score_d;
    private int online;
    private float conn_rate;

    public float getConn_rate() {
        return conn_rate;
    }

    /**
     * The accessor pair is named getLike/setLike while the field is likes; the Parcel order does
     * not depend on these names.
     */
    public int getLike() {
        return likes;
    }

    public int getOnline() {
        return online;
    }

    public int getScore_a() {
        return score_a;
    }

    public int getScore_b() {
        return score_b;
    }

    public int getScore_c() {
        return score_c;
    }

    public int getScore_d() {
        return score_d;
    }

    public void setConn_rate(float conn_rate) {
        this.conn_rate = conn_rate;
    }

    public void setLike(int likes) {
        this.likes = likes;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setScore_a(int score_a) {
        this.score_a = score_a;
    }

    public void setScore_b(int score_b) {
        this.score_b = score_b;
    }

    public void setScore_c(int score_c) {
        this.score_c = score_c;
    }

    public void setScore_d(int score_d) {
        this.score_d = score_d;
    }

    /**
     * Leaves every int counter at 0 and conn_rate at 0.0f.
     */
    public ProfileBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<ProfileBean> CREATOR = new Parcelable.Creator<ProfileBean>() {
        @Override
        public ProfileBean createFromParcel(Parcel source) {
            return new ProfileBean(source);
        }

        @Override
        public ProfileBean[] newArray(int size) {
            return new ProfileBean[size];
        }
    };

    /**
     * Overwrites an existing instance in place, reading in the same order as the Parcel
     * constructor. The Parcel must be positioned at the start of this object's data.
     */
    public void readFromParcel(Parcel source) {
        likes = source.readInt();
        score_a = source.readInt();
        score_b = source.readInt();
        score_c = source.readInt();
        score_d = source.readInt();
        online = source.readInt();
        conn_rate = source.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(likes);
        dest.writeInt(score_a);
        dest.writeInt(score_b);
        dest.writeInt(score_c);
        dest.writeInt(score_d);
        dest.writeInt(online);
        dest.writeFloat(conn_rate);
    }

    public ProfileBean(Parcel source) {
        likes = source.readInt();
        score_a = source.readInt();
        score_b = source.readInt();
        score_c = source.readInt();
        score_d = source.readInt();
        online = source.readInt();
        conn_rate = source.readFloat();
    }
}
