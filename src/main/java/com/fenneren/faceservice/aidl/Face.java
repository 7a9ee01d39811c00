/*
 * Carries a face box and a result code across process boundaries through Binder as a Parcelable.
 * writeToParcel and the Parcel constructor move the five ints in the same order, left, top, right,
 * bottom, result, and must stay matched or fields swap. CREATOR is the entry point Android uses to
 * rebuild instances and arrays on the receiving side.
 */
package com.fenneren.faceservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class Face implements Parcelable {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int result;

    public Face() {
    }

    protected Face(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        right = in.readInt();
        bottom = in.readInt();
        result = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(right);
        dest.writeInt(bottom);
        dest.writeInt(result);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<Face> CREATOR = new Creator<Face>() {
        @Override
        public Face createFromParcel(Parcel in) {
            return new Face(in);
        }

        @Override
        public Face[] newArray(int size) {
            return new Face[size];
        }
    };
}
