/*
 * Carries a picked file between screens as a path and a display name, both as a Parcelable and as
 * a Serializable. writeToParcel writes the path, then the name, and CREATOR reads them back in
 * that same order. A null string read back becomes empty.
 */
package com.welrira.mediaplug

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A picked file: its path and the name its grid cell shows. Serializable as well, because
 * PickerMediaActivity puts the selected ArrayList into the result intent as a Serializable.
 */
data class PickerMedia(val path: String, val name: String) : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PickerMedia> {
        override fun createFromParcel(source: Parcel) =
            PickerMedia(source.readString() ?: "", source.readString() ?: "")

        override fun newArray(size: Int) = arrayOfNulls<PickerMedia>(size)
    }
}
