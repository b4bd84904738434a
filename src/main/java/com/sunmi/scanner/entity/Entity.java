/*
 * Parcelable wrapper that writes a class name followed by a payload, either a Parcelable or a
 * List, and on reading picks the matching Parcel call from that name.
 */
package com.sunmi.scanner.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Entity<T> implements Parcelable {
    private String className;
    private T payload = null;

    protected Entity(Parcel in) {
        try {
            className = in.readString();
            // Any name containing ArrayList is read as a list and every other name as a
            // Parcelable, each using the named class's loader.
            if (className.contains("ArrayList")) {
                payload = (T) new ArrayList();
                in.readList((List) payload, Class.forName(className).getClassLoader());
            } else {
                payload = in.readParcelable(Class.forName(className).getClassLoader());
            }
        } catch (ClassNotFoundException e) {
            // For an unknown class the exception is only printed; payload stays null, or stays an
            // empty list if the list branch had started.
            e.printStackTrace();
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        if (payload instanceof Parcelable) {
            dest.writeParcelable((Parcelable) payload, flags);
        } else if (payload instanceof List) {
            dest.writeList((List) payload);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Entity> CREATOR = new Creator<Entity>() {
        @Override
        public Entity createFromParcel(Parcel in) {
            return new Entity(in);
        }

        @Override
        public Entity[] newArray(int size) {
            return new Entity[size];
        }
    };

}
