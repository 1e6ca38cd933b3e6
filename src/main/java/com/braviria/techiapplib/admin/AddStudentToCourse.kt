/*
 * Lets a signed-in user manually enrol someone in a paid course or test by writing a purchase
 * record to Firestore. onCreate reads the PaymentDetails extra, rejects it when price is null or
 * empty, tags transactionDetails with the current user id and wires the button. A click runs
 * validateAndEnroll, which stores the entered number on the same PaymentDetails object before
 * saveEnrollment reads it to build the document path and body.
 */
package com.braviria.techiapplib.admin

import android.os.Bundle
import com.braviria.techiapplib.BaseLiveActivity
import com.braviria.techiapplib.R
import com.braviria.techiapplib.home.mFirestore
import com.braviria.techiapplib.models.PaymentDetails
import com.braviria.techiapplib.models.paymentGatway.PaymentDetailsFirebase
import com.braviria.techiapplib.util.SharedPrefManager
import kotlinx.android.synthetic.main.activity_add_student_to_course.*

class AddStudentToCourse : BaseLiveActivity() {
    // Null until onCreate reads the "PaymentDetails" extra; it is changed in onCreate and in
    // validateAndEnroll before any save.
    private var paymentDetails: PaymentDetails? = null
    private var session: SharedPrefManager? = null
    // Writes purchase_history/{mobileNumber}/{course_purchase or test_purchase}/{courseOrTestId};
    // set replaces any record already under that id, so enrolling the same number twice in the
    // same item overwrites it.
    private fun saveEnrollment() {
        showProgressDialog()
        paymentDetails?.let { details ->
            details.mobileNumber?.let { mobileNumber ->
                mFirestore.collection("purchase_history")
                    .document(mobileNumber)
                    .collection(
                        if (paymentDetails?.purchaseType?.equals("course") == true)
                            "course_purchase" else "test_purchase"
                    )
                    .document(paymentDetails?.courseOrTestId!!)
                    .set(
                        PaymentDetailsFirebase(
                            paymentDetails?.courseOrTestId!!,
                            paymentDetails?.courseName!!,
                            "PayuMoney Android PG",
                            paymentDetails?.price!!,
                            paymentDetails?.transactionDetails!!,
                            true
                        )
                    )
                    .addOnSuccessListener {
                        // The screen closes only on success; on failure it stays open so the entry
                        // can be retried.
                        showToast("Success ")
                        hideProgressDialog()
                        finish()
                    }
                    .addOnFailureListener {

                        showToast("Fail : Please Try Again")
                        hideProgressDialog()
                    }
            }
        }


    }

    private fun validateAndEnroll() {
        // Only the length is tested, e.g. "9876543210" passes and is stored as "+919876543210".
        if (inputMobile.text.toString().length == 10) {
            paymentDetails?.let {
                it.mobileNumber = "+91" + inputMobile.text
            }

            saveEnrollment()
        } else {
            showToast("Enter a valid 10 digit mobile number")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_student_to_course)
        paymentDetails = intent.getParcelableExtra("PaymentDetails")
        if (!paymentDetails?.price.isNullOrEmpty()) {
            session = SharedPrefManager(this)
            tvCourseName.text = paymentDetails?.courseName
            // This must happen before any click, since saveEnrollment copies transactionDetails
            // into the record, e.g. "MANUAL_APP_ADD_BY_" followed by the user id from
            // SharedPrefManager.
            paymentDetails?.transactionDetails = "MANUAL_APP_ADD_BY_" + session?.getUserId()
            btnAddToCourse.text =
                "Enrol User To " +getString( R.string.rupee_sybmol)  + " " + paymentDetails?.price
            btnAddToCourse.setOnClickListener {
                validateAndEnroll()
            }
        } else {
            showToast("You can add students only in paid course")
            finish()
        }
    }
}
