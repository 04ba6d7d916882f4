/*
 * Describes one media-store image, or the camera tile when type is TYPE_CAMERA. It can be written
 * to a Parcel and read back in a fixed field order. Equality uses only type and uri, so path and
 * name do not affect comparisons, and two camera tiles (both with a null uri) are equal.
 */
package com.fennovel.hddteacher.pages.entity.multiple;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * An image of the device's media store: its content uri (read on Android 10 and later), its file path and
 * its display name. Type TYPE_CAMERA is the upload list's "add a photo" tile, which has none of them.
 * Images are equal by type and uri, so lists find an image again after a parcel round trip or a new scan.
 */
public class Image implements Parcelable {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_CAMERA = 1;

    public int type;
    public Uri uri;
    public String path;
    public String name;

    /**
     * Leaves uri, path and name null; this is how the TYPE_CAMERA tile is made.
     */
    public Image(int type) {
        this.type = type;
    }

    public Image(Uri uri, String path, String name) {
        this(TYPE_IMAGE);
        this.uri = uri;
        this.path = path;
        this.name = name;
    }

    /**
     * The type is read first so it can be passed to this(int); the order type, uri, path, name
     * must match writeToParcel.
     */
    protected Image(Parcel in) {
        this(in.readInt());
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        name = in.readString();
    }

    public int getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals treats two null uris as equal, so a list holds at most one distinct
        // camera tile.
        return o instanceof Image && type == ((Image) o).type && Objects.equals(uri, ((Image) o).uri);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal images hash the same in sets and maps.
        return Objects.hash(type, uri);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // Writes the Uri as a Parcelable, with flags passed through; it is read back with Uri's
        // class loader.
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
