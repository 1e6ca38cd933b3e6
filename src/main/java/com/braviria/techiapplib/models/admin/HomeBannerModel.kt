/*
 * Holds a home banner's texts, image source, on/off state and sort position, and is parcelable so
 * it can pass between screens.
 */
package com.braviria.techiapplib.models.admin

import android.os.Parcel
import android.os.Parcelable

/** A home screen banner, stored as data_home_banner/<id>. */
data class HomeBannerModel(
    val id: String?,
    val titleHtml: String?,
    val offerTitle: String?,
    val imageSrc: String?,
    val enabled: Boolean,
    val orderBy: Int
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(titleHtml)
        parcel.writeString(offerTitle)
        parcel.writeString(imageSrc)
        // The Boolean travels as an int, 1 for true and 0 for false; the constructor reads any
        // non-zero value as true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(orderBy)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HomeBannerModel> {
        override fun createFromParcel(parcel: Parcel) = HomeBannerModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<HomeBannerModel>(size)
    }
}
