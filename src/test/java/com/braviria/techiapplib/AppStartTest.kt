/*
 * Checks that five screens each launch under Robolectric and stay open, given a signed-in admin
 * and the intent extras each screen reads. The start helper takes each activity through its full
 * lifecycle, drains the main looper so posted work runs, and fails if the screen has finished
 * itself. After that, one view per screen is checked. The sign-in preferences and
 * AppSession.isAdmin are process-wide, so the admin flag is switched back off at the end.
 */
package com.braviria.techiapplib

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.braviria.techiapplib.admin.AddStudentToCourse
import com.braviria.techiapplib.admin.AdminHomeBannerActivity
import com.braviria.techiapplib.course.user_home.VimeoLivePlayerFinal
import com.braviria.techiapplib.course.user_home.YoutubePlayerActivityOldJSLib
import com.braviria.techiapplib.htmlEdiotr.BraviRiaHtmlEditorActivity
import com.braviria.techiapplib.models.PaymentDetails
import com.braviria.techiapplib.util.AppSession
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app's five screens in Robolectric with the extras their callers send. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Generic over the activity type so the caller gets the concrete class back for view lookups;
     * setup() runs create, start, resume and visible in order.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Work posted during startup runs only when the main looper is drained. Without this, a
        // screen that finishes itself from a posted callback would still pass the next check.
        shadowOf(Looper.getMainLooper()).idle()
        // A screen counts as opened only if it has not called finish(). The banner screen, for
        // one, finishes on launch for non-admins.
        assertFalse(activity.isFinishing)
        return activity
    }

    private fun intent(type: Class<*>) = Intent(RuntimeEnvironment.getApplication(), type)

    @Test
    fun allFiveScreensOpen() {
        // Both the sign-in data and the admin flag must be set before the first start, because the
        // screens read them on launch.
        signIn("U1", "9000000009", "Ravi")
        AppSession.isAdmin = true

        // The extra needs a non-empty price, since an empty price makes this screen finish with a
        // toast.
        val enrol = start(AddStudentToCourse::class.java, intent(AddStudentToCourse::class.java)
            .putExtra("PaymentDetails", PaymentDetails("C9", "Java", "299", "course")))
        assertEquals("Java", enrol.findViewById<TextView>(R.id.tvCourseName).text.toString())

        val banner = start(AdminHomeBannerActivity::class.java, intent(AdminHomeBannerActivity::class.java))
        assertEquals(View.VISIBLE, banner.findViewById<View>(R.id.btnAdd).visibility)

        // Both player screens read VIDEO_ID and IS_LIVE. With IS_LIVE true, the live screen shows
        // its web view and its comments list.
        val live = start(VimeoLivePlayerFinal::class.java, intent(VimeoLivePlayerFinal::class.java)
            .putExtra("VIDEO_ID", "start-live").putExtra("IS_LIVE", true))
        assertEquals(View.VISIBLE, live.findViewById<WebView>(R.id.webview).visibility)
        assertEquals(View.VISIBLE, live.findViewById<RecyclerView>(R.id.recyclerViewComments).visibility)

        val youtube = start(YoutubePlayerActivityOldJSLib::class.java, intent(YoutubePlayerActivityOldJSLib::class.java)
            .putExtra("VIDEO_ID", "start-yt").putExtra("IS_LIVE", true))
        assertEquals(View.VISIBLE, youtube.findViewById<YouTubePlayerView>(R.id.youtubeVideoPlayer).visibility)

        // The HTML_TXT extra is placed in the editor's input unchanged, with its tags kept.
        val editor = start(BraviRiaHtmlEditorActivity::class.java, intent(BraviRiaHtmlEditorActivity::class.java)
            .putExtra("HTML_TXT", "<b>Hi</b>"))
        assertEquals("<b>Hi</b>", editor.findViewById<EditText>(R.id.inputHtml).text.toString())
        assertEquals("Save", editor.findViewById<Button>(R.id.btnSave).text.toString())
        // Reset so later tests in the same process run as a non-admin.
        AppSession.isAdmin = false
    }
}
