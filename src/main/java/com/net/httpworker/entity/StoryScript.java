/*
 * A story step read from JSON: an id, a finished flag, a list of Options and further stay fields.
 * Each Options pairs a text (JSON key "text") with an int (JSON key "id"). Both classes are
 * Parcelable, and each writer must keep the same field order as its Parcel constructor.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryScript implements Parcelable {
    /**
     * id, message_id and stay_question start as empty strings, so a JSON without those keys leaves
     * them non-null. stay_options has no default and can be null.
     */
    public String id = "";
    public boolean finished = false;
    public List<Options> stay_options;


    public int stay_id;
    public String message_id = "";
    public String stay_question="";


    public StoryScript() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Only id, finished and stay_options are parcelled
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeByte(this.finished ? (byte) 1 : (byte) 0);
        // writeTypedList writes a marker for a null list, which createTypedArrayList reads back as
        // null, so a null stay_options survives the round trip.
        dest.writeTypedList(this.stay_options);
    }


    public StoryScript(Parcel in) {
        // If id was null when it was written, it comes back null here, not as the empty-string
        // default.
        this.id = in.readString();
        this.finished = in.readByte() != 0;
        this.stay_options = in.createTypedArrayList(StoryScript.Options.CREATOR);
    }

    public static final Creator<StoryScript> CREATOR = new Creator<StoryScript>() {
        @Override
        public StoryScript createFromParcel(Parcel source) {
            return new StoryScript(source);
        }

        @Override
        public StoryScript[] newArray(int size) {
            return new StoryScript[size];
        }
    };

    public static class Options implements Parcelable {

        @SerializedName("text")
        public String answer;
        @SerializedName("id")
        public int answer_story_id;

        /**
         * Reads the int first and the string second, matching writeToParcel; swapping either side
         * would misread the data.
         */
        public Options(Parcel in) {
            this.answer_story_id = in.readInt();
            this.answer = in.readString();


        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.answer_story_id);
            dest.writeString(this.answer);
        }



        public static final Parcelable.Creator<StoryScript.Options> CREATOR = new Creator<StoryScript.Options>() {
            @Override
            public StoryScript.Options createFromParcel(Parcel source) {
                return new Options(source);
            }

            @Override
            public StoryScript.Options[] newArray(int size) {
                return new StoryScript.Options[size];
            }
        };
    }


}
