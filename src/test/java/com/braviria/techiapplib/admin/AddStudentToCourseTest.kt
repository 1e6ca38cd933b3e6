/*
 * Drives the admin screen that enrols a user, by mobile number, in a paid course or test, and
 * checks the purchase record it writes to Firestore. open signs in an admin and launches the
 * screen with a PaymentDetails extra. enrol types a number, taps the button and drains the main
 * looper, so the write and its completion run before read fetches the stored document. The cases
 * cover the document path, the item type choosing the subcollection, a nine-digit number and a
 * free item.
 */
package com.braviria.techiapplib.admin

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.braviria.techiapplib.R
import com.braviria.techiapplib.idle
import com.braviria.techiapplib.models.PaymentDetails
import com.braviria.techiapplib.models.paymentGatway.PaymentDetailsFirebase
import com.braviria.techiapplib.read
import com.braviria.techiapplib.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddStudentToCourseTest {

    /**
     * Every call signs in as U7, so the added-by marker in the stored record ends in that id.
     */
    private fun open(details: PaymentDetails): AddStudentToCourse {
        signIn("U7", "9000000007", "Admin")
        val intent = Intent(RuntimeEnvironment.getApplication(), AddStudentToCourse::class.java)
            .putExtra("PaymentDetails", details)
        return Robolectric.buildActivity(AddStudentToCourse::class.java, intent).setup().get()
    }

    private fun enrol(activity: AddStudentToCourse, mobile: String) {
        activity.findViewById<EditText>(R.id.inputMobile).setText(mobile)
        activity.findViewById<Button>(R.id.btnAddToCourse).performClick()
        // The click only starts the write. Draining the looper delivers its completion, which
        // shows the toast and finishes the screen.
        idle()
    }

    @Test
    fun enrolsStudentInPaidCourse() {
        val activity = open(PaymentDetails("C1", "Kotlin Basics", "499", "course"))
        assertEquals("Kotlin Basics", activity.findViewById<TextView>(R.id.tvCourseName).text.toString())
        // The button label embeds the price from the extra, so a price of 499 gives "Enrol User To
        // ₹ 499".
        assertEquals("Enrol User To ₹ 499", activity.findViewById<Button>(R.id.btnAddToCourse).text.toString())

        enrol(activity, "9876543210")

        // The record goes under the number prefixed with +91, in course_purchase, keyed by the
        // course id. For example, 9876543210 and C1 give
        // purchase_history/+919876543210/course_purchase/C1. Data-class equality compares all six
        // fields, including the fixed gateway label and the true flag.
        assertEquals(
            PaymentDetailsFirebase("C1", "Kotlin Basics", "PayuMoney Android PG", "499", "MANUAL_APP_ADD_BY_U7", true),
            read("purchase_history/+919876543210/course_purchase/C1", PaymentDetailsFirebase::class.java)
        )
        // The expected toast text ends in a space and must match exactly.
        assertEquals("Success ", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun testPurchasesShortNumbersAndFreeItems() {
        val test = open(PaymentDetails("T4", "Mock Test", "99", "test"))
        enrol(test, "9876500000")
        // The type "test" routes the record to test_purchase, and the next line checks that
        // nothing lands in course_purchase.
        assertEquals("T4", read("purchase_history/+919876500000/test_purchase/T4", PaymentDetailsFirebase::class.java)?.courseOrTestId)
        assertNull(read("purchase_history/+919876500000/course_purchase/T4", PaymentDetailsFirebase::class.java))

        val shortNumber = open(PaymentDetails("C2", "Kotlin", "499", "course"))
        // Nine digits fail the 10-digit check, so nothing is written and the screen stays open.
        enrol(shortNumber, "987654321")
        assertEquals("Enter a valid 10 digit mobile number", ShadowToast.getTextOfLatestToast())
        assertNull(read("purchase_history/+91987654321/course_purchase/C2", PaymentDetailsFirebase::class.java))
        assertFalse(shortNumber.isFinishing)

        // An empty price is rejected on launch, before any click: a toast is shown and the screen
        // finishes.
        val free = open(PaymentDetails("C3", "Free Course", "", "course"))
        assertEquals("You can add students only in paid course", ShadowToast.getTextOfLatestToast())
        assertTrue(free.isFinishing)
    }
}
