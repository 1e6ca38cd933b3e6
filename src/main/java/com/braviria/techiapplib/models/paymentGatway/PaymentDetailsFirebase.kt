package com.braviria.techiapplib.models.paymentGatway

/** A purchase as stored under purchase_history/<mobile number>. */
data class PaymentDetailsFirebase(
    val courseOrTestId: String,
    val courseName: String,
    val paymentGateway: String,
    val price: String,
    val transactionDetails: String,
    val paymentStatus: Boolean
)
