/*
 * Carries one purchase between screens as a Parcelable; the buyer's mobile number and transaction
 * details stay null until they are set.
 */
package com.braviria.techiapplib.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A course or test purchase handed between screens; purchaseType is "course" for a course and
 * anything else for a test.
 */
class PaymentDetails(
    val courseOrTestId: String?,
    val courseName: String?,
    val price: String?,
    val purchaseType: String?,
    var mobileNumber: String? = null,
    var transactionDetails: String? = null
) : Parcelable {
    /**
     * Reads the six strings in the order writeToParcel writes them; changing the order on one side
     * only would swap fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseOrTestId)
        parcel.writeString(courseName)
        parcel.writeString(price)
        parcel.writeString(purchaseType)
        parcel.writeString(mobileNumber)
        parcel.writeString(transactionDetails)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so that Kotlin emits the static CREATOR field the platform looks up when it
     * rebuilds a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<PaymentDetails> {
        override fun createFromParcel(parcel: Parcel) = PaymentDetails(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PaymentDetails>(size)
    }
}
