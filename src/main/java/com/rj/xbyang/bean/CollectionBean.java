/*
 * Parcelable record of an int id, a name and a list of image strings, so it can travel inside an
 * Android Parcel; within the class the fields are set only by the Parcel constructor.
 */
package com.rj.xbyang.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class CollectionBean implements Parcelable {
    private int id;
    private String name;
    private List<String> images;

    /**
     * Reads int, string, then string list, the same order writeToParcel writes them; changing one
     * order without the other misreads every later field.
     */
    protected CollectionBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        images = in.createStringArrayList();
    }

    /**
     * Static CREATOR that the Parcel framework uses to rebuild single instances and typed arrays.
     */
    public static final Creator<CollectionBean> CREATOR = new Creator<CollectionBean>() {
        @Override
        public CollectionBean createFromParcel(Parcel in) {
            return new CollectionBean(in);
        }

        @Override
        public CollectionBean[] newArray(int size) {
            return new CollectionBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no special contents, such as file descriptors, are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeStringList(images);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getImages() {
        return images;
    }
}
