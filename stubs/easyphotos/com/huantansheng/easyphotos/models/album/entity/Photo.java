/*
 * Stand-in for EasyPhotos' Photo (EasyPhotos is not served): one picture or video picked from the
 * album or taken with the camera; the result list holds these.
 */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    public String name;
    public Uri uri;
    public String path;
    /** Last change, in milliseconds. */
    public long time;
    public int width;
    public int height;
    /** Bytes. */
    public long size;
    /** Milliseconds; 0 for a picture. */
    public long duration;
    /** Mime type, e.g. "image/jpeg". */
    public String type;
    public boolean selected;
    public boolean selectedOriginal;

    public Photo(String name, Uri uri, String path, long time, int width, int height,
                 long size, long duration, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }

    protected Photo(Parcel in) {
        name = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        time = in.readLong();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        duration = in.readLong();
        type = in.readString();
        selected = in.readByte() != 0;
        selectedOriginal = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(type);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (selectedOriginal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    /** Two photos are the same when they point at the same file. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Photo)) return false;
        Photo other = (Photo) o;
        if (path != null) return path.equalsIgnoreCase(other.path);
        return uri != null && uri.equals(other.uri);
    }

    @Override
    public int hashCode() {
        if (path != null) return path.toLowerCase().hashCode();
        return uri != null ? uri.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Photo{name=" + name + ", path=" + path + ", type=" + type
                + ", " + width + "x" + height + ", size=" + size + "}";
    }
}
