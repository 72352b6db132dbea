/*
 * Carries the picker's options across an intent as a Parcelable, defaulting to images, at most
 * nine items and at least one. writeToParcel and the private Parcel constructor must keep the same
 * order (type, maxCount, minCount), or the values come back swapped.
 */
package com.welrira.mediaplug

import android.os.Parcel
import android.os.Parcelable

/**
 * What the picker offers: type 1 images, 2 videos, any other value audio; at most maxCount and at
 * least minCount items may be submitted.
 */
class PickerMediaParameter() : Parcelable {
    var type = 1
    var maxCount = 9
    var minCount = 1

    fun imageOnly() {
        type = 1
    }

    private constructor(source: Parcel) : this() {
        type = source.readInt()
        maxCount = source.readInt()
        minCount = source.readInt()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(maxCount)
        dest.writeInt(minCount)
    }

    companion object CREATOR : Parcelable.Creator<PickerMediaParameter> {
        override fun createFromParcel(source: Parcel) = PickerMediaParameter(source)

        override fun newArray(size: Int) = arrayOfNulls<PickerMediaParameter>(size)
    }
}
