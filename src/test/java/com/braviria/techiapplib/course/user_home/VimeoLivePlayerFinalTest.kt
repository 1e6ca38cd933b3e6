/*
 * Robolectric tests of VimeoLivePlayerFinal, which shows a player page in a WebView above a
 * comment feed kept in Firestore. Each test seeds documents and starts the activity through
 * controller() with IS_LIVE and an optional VIDEO_ID. It then drives the activity's views and
 * checks both commentList and the stored documents. idle() follows every step that starts work,
 * because task results and snapshot events reach the main thread later.
 */
package com.braviria.techiapplib.course.user_home

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.braviria.techiapplib.R
import com.braviria.techiapplib.document
import com.braviria.techiapplib.dragToEnd
import com.braviria.techiapplib.idle
import com.braviria.techiapplib.models.CommentAdminPropModel
import com.braviria.techiapplib.models.LiveWatchingModel
import com.braviria.techiapplib.models.VideoCommentsModel
import com.braviria.techiapplib.read
import com.braviria.techiapplib.signIn
import com.braviria.techiapplib.storeComment
import com.braviria.techiapplib.util.AppSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VimeoLivePlayerFinalTest {

    @Before
    fun signInAsViewer() {
        signIn("U1", "9000000001", "Asha")
    }

    @After
    fun signOut() {
        // Several tests set AppSession.isAdmin directly, so it is cleared after each one to keep
        // admin rights from carrying into the next test.
        AppSession.isAdmin = false
    }

    /**
     * A null videoId leaves the VIDEO_ID extra out entirely. setup() runs the activity to resumed,
     * and idle() then lets its first reads and listeners deliver.
     */
    private fun controller(videoId: String?): ActivityController<VimeoLivePlayerFinal> {
        val intent = Intent(RuntimeEnvironment.getApplication(), VimeoLivePlayerFinal::class.java)
            .putExtra("IS_LIVE", true)
        videoId?.let { intent.putExtra("VIDEO_ID", it) }
        return Robolectric.buildActivity(VimeoLivePlayerFinal::class.java, intent).setup().also { idle() }
    }

    private fun open(videoId: String?) = controller(videoId).get()

    private fun texts(activity: VimeoLivePlayerFinal) = activity.commentList.map { it.commentText }

    /**
     * Types into the input and taps submit as a user would. idle() lets the write and the
     * refreshed list land before the caller asserts.
     */
    private fun post(activity: VimeoLivePlayerFinal, text: String) {
        activity.findViewById<EditText>(R.id.inputComment).setText(text)
        activity.findViewById<View>(R.id.tvButtonSubmit).performClick()
        idle()
    }

    @Test
    fun playsVideoPageAndGoesFullscreen() {
        val activity = open("v1")
        val webView = activity.findViewById<WebView>(R.id.webview)
        val page = shadowOf(webView).lastLoadData.data
        // The page is loaded into the WebView as data, so its iframe src is read back and checked
        // for the video id and the fixed query values; the page itself is the failure message.
        assertTrue(page, page.contains("src=\"https://player.valrebex.com/video/v1?quality=140pp&autopause=0&player_id=0"))

        // Robolectric loads nothing, so the page-finished callback is fired by hand, and the
        // activity must then run this script through loadUrl.
        shadowOf(webView).webViewClient.onPageFinished(webView, "about:blank")
        assertEquals("javascript:replace('240p', '144p')", shadowOf(webView).lastLoadedUrl)

        val chrome = shadowOf(webView).webChromeClient
        val comments = activity.findViewById<RecyclerView>(R.id.recyclerViewComments)
        val playerView = View(activity)
        // Given a bare View as the fullscreen view, the activity must hide the comments, attach
        // the view to the window's decor view and turn to landscape. Hiding it must undo all
        // three.
        chrome.onShowCustomView(playerView, WebChromeClient.CustomViewCallback { })
        assertEquals(View.GONE, comments.visibility)
        assertEquals(activity.window.decorView, playerView.parent)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        chrome.onHideCustomView()
        assertEquals(View.VISIBLE, comments.visibility)
        assertNull(playerView.parent)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun listsCommentsNewestFirstAndPostsOne() {
        storeComment("v2", "a", "first", 1000)
        storeComment("v2", "b", "second", 2000)
        val activity = open("v2")
        // The timestamps 1000 and 2000 put second, the newer comment, on top.
        assertEquals(listOf("second", "first"), texts(activity))

        post(activity, "Great class")

        val input = activity.findViewById<EditText>(R.id.inputComment)
        assertEquals("", input.text.toString())
        assertEquals("Your Commented Successfully", ShadowToast.getTextOfLatestToast())
        // A good post clears the input, shows a toast and puts the new comment ahead of the two
        // seeded ones.
        assertEquals(listOf("Great class", "second", "first"), texts(activity))
        val posted = activity.commentList[0]
        // documentId is copied onto the stored copy before comparing, so every other stored field
        // must equal the list entry.
        assertEquals(posted, read("comments/v2/video_comments/${posted.documentId}", VideoCommentsModel::class.java)!!
            .apply { documentId = posted.documentId })
        assertEquals("Asha", posted.userName)
        assertEquals("9000000001", posted.userMobile)
    }

    @Test
    fun pagesThroughCommentsByDraggingToTheEnd() {
        for (i in 1..25) storeComment("v3", "c$i", "comment $i", i * 1000L)
        val activity = open("v3")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewComments)
        // The first page holds 10. Each drag to the end adds the next page, 10 and then the last
        // 5, after which Last Comment is toasted.
        assertEquals(10, activity.commentList.size)

        dragToEnd(list)
        assertEquals(20, activity.commentList.size)
        dragToEnd(list)
        assertEquals(25, activity.commentList.size)
        assertEquals("Last Comment", ShadowToast.getTextOfLatestToast())
        // All 25 arrive newest first, with none repeated or skipped where pages meet.
        assertEquals((25 downTo 1).map { "comment $it" }, texts(activity))

        // Past the end, a drag neither loads more nor toasts again, as the unchanged toast count
        // shows.
        val toasts = ShadowToast.shownToastCount()
        dragToEnd(list)
        assertEquals(25, activity.commentList.size)
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun adminDeletesCommentThroughTheDialog() {
        AppSession.isAdmin = true
        storeComment("v4", "a", "keep", 1000)
        storeComment("v4", "b", "spam", 2000)
        val activity = open("v4")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewComments)

        // Row 0 is spam, the newer comment. A long press opens the delete dialog, and its negative
        // button leaves both comments in place.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val cancel = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete This Comment",
            cancel.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        cancel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf("spam", "keep"), texts(activity))

        // The positive button deletes document b, dropping it from the list, and reading it back
        // gives null.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("keep"), texts(activity))
        assertNull(read("comments/v4/video_comments/b", VideoCommentsModel::class.java))

        // Admin is turned off after the activity opened, so the flag must be read at the moment of
        // the press. The press then gives a toast instead of the dialog.
        AppSession.isAdmin = false
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertEquals("Not Admin", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun commentSettingsAreSavedAndApplied() {
        AppSession.isAdmin = true
        val admin = open("v5")
        val enable = admin.findViewById<Switch>(R.id.switchCommentEnable)
        assertEquals(View.VISIBLE, enable.visibility)
        assertEquals(View.VISIBLE, admin.findViewById<Switch>(R.id.switchCommentOnlyAdmin).visibility)
        // Turning enable on saves CommentAdminPropModel(true, false) under comments/v5, so the
        // first value is the enable flag and the second the admin-only flag.
        enable.isChecked = true
        idle()
        assertEquals("Your Data Saved Successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(CommentAdminPropModel(true, false), read("comments/v5", CommentAdminPropModel::class.java))

        // These settings are stored before opening: enable off, admin only on. The admin is told
        // so, sees the switches match the stored values and still gets the comment.
        document("comments/v6").set(CommentAdminPropModel(false, true))
        storeComment("v6", "a", "admins only", 1000)
        val adminOnly = open("v6")
        assertTrue(ShadowToast.showedToast("Comment For Admin Only"))
        assertTrue(adminOnly.findViewById<Switch>(R.id.switchCommentOnlyAdmin).isChecked)
        assertFalse(adminOnly.findViewById<Switch>(R.id.switchCommentEnable).isChecked)
        assertEquals(listOf("admins only"), texts(adminOnly))

        AppSession.isAdmin = false
        // A viewer with the same settings gets no switches, no input row, the no-comment text and
        // an empty list.
        val viewer = open("v6")
        assertEquals(View.GONE, viewer.findViewById<Switch>(R.id.switchCommentEnable).visibility)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.layoutAddComments).visibility)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.tvNoComment).visibility)
        assertTrue(viewer.commentList.isEmpty())
    }

    @Test
    fun presenceIsStoredWhileResumed() {
        // While resumed, the activity keeps a presence document named by the signed-in mobile
        // under video_watching, and pausing deletes it.
        val controller = controller("v7")
        assertEquals(LiveWatchingModel("9000000001", true),
            read("comments/v7/video_watching/9000000001", LiveWatchingModel::class.java))
        controller.pause()
        assertNull(read("comments/v7/video_watching/9000000001", LiveWatchingModel::class.java))
    }

    @Test
    fun refusesMissingVideoAndBlankComments() {
        // Without VIDEO_ID the activity shows a toast and finishes.
        val noVideo = open(null)
        assertEquals("No Valid Video Found", ShadowToast.getTextOfLatestToast())
        assertTrue(noVideo.isFinishing)

        // A one-space name counts as blank. A whitespace-only comment is refused, and the next
        // comment is stored under the name UN.
        signIn("U2", "9000000002", " ")
        val activity = open("v8")
        post(activity, "   ")
        assertTrue(activity.commentList.isEmpty())
        post(activity, "hello")
        assertEquals("UN", activity.commentList.single().userName)
    }
}
