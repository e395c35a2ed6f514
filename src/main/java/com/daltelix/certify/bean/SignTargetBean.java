/*
 * Holds one sign target, an id and a name, and makes it Parcelable so a list of them can be put in
 * an Android Bundle. writeToParcel and the Parcel constructor must read and write the fields in
 * the same order. CREATOR is the factory that rebuilds the bean on the receiving side.
 */
package com.daltelix.certify.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One person asked to sign an online contract. Parcelable, because the list travels to
 * PdfSignActivity1 through putParcelableArrayList; the parcel holds id then name.
 */
public class SignTargetBean implements Parcelable {
    private int id;
    private String name;

    /**
     * An empty constructor for callers that fill the bean through its setters.
     */
    public SignTargetBean() {
    }

    /**
     * Reads the int and then the string, mirroring writeToParcel. Swapping either order would
     * misread the data.
     */
    protected SignTargetBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only an int and a string, with no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR when it unparcels the bean.
     */
    public static final Creator<SignTargetBean> CREATOR = new Creator<SignTargetBean>() {
        @Override
        public SignTargetBean createFromParcel(Parcel in) {
            return new SignTargetBean(in);
        }

        @Override
        public SignTargetBean[] newArray(int size) {
            // Used when an array of these is read back from a parcel.
            return new SignTargetBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
