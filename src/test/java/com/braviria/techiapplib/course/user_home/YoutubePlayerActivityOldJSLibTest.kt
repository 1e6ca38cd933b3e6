/*
 * Robolectric tests of YoutubePlayerActivityOldJSLib, which plays a YouTube video in
 * YouTubePlayerView and uses comment and presence documents under comments/<id>. controller()
 * builds the activity with VIDEO_ID and IS_LIVE and runs it to resumed. readyPlayer() then brings
 * the player's WebView to the point where the library loads the video. From there the tests check
 * the script it sends, fullscreen handling, release on destroy, an id holding a slash, and the
 * admin's live viewer count.
 */
package com.braviria.techiapplib.course.user_home

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braviria.techiapplib.R
import com.braviria.techiapplib.document
import com.braviria.techiapplib.idle
import com.braviria.techiapplib.models.LiveWatchingModel
import com.braviria.techiapplib.models.VideoCommentsModel
import com.braviria.techiapplib.read
import com.braviria.techiapplib.signIn
import com.braviria.techiapplib.storeComment
import com.braviria.techiapplib.util.AppSession
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class YoutubePlayerActivityOldJSLibTest {

    @Before
    fun signInAsViewer() {
        signIn("U1", "9000000001", "Asha")
    }

    @After
    fun signOut() {
        AppSession.isAdmin = false
    }

    private fun controller(videoId: String): ActivityController<YoutubePlayerActivityOldJSLib> {
        val intent = Intent(RuntimeEnvironment.getApplication(), YoutubePlayerActivityOldJSLib::class.java)
            .putExtra("VIDEO_ID", videoId).putExtra("IS_LIVE", true)
        return Robolectric.buildActivity(YoutubePlayerActivityOldJSLib::class.java, intent).setup().also { idle() }
    }

    /**
     * Searches the view tree depth first and returns the first WebView it meets, or null when the
     * tree has none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }

    private fun readyPlayer(activity: YoutubePlayerActivityOldJSLib): WebView {
        // The player starts once the system reports the network, as a device does when it registers.
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        val webView = webViewIn(activity.findViewById(R.id.youtubeVideoPlayer))!!
        // The library registers this bridge on its WebView, and the shadow keeps it. That lets the
        // test make the calls the IFrame API page would make: API ready, then player ready.
        val bridge = shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        idle()
        return webView
    }

    @Test
    fun playerLoadsTheVideoWhenReadyAndFollowsFullscreenAndLifecycle() {
        val controller = controller("Yt1abcDEF23")
        val activity = controller.get()
        val player = activity.findViewById<YouTubePlayerView>(R.id.youtubeVideoPlayer)
        val webView = readyPlayer(activity)
        // Once ready, the player loads the video by script with the raw id and a start of 0.0
        // seconds.
        assertEquals("javascript:loadVideo('Yt1abcDEF23', 0.0)", shadowOf(webView).lastLoadedUrl)

        val comments = activity.findViewById<RecyclerView>(R.id.recyclerViewComments)
        // The library's fullscreen calls must reach the activity, which hides the comments and
        // turns to landscape, then reverses both on exit.
        player.enterFullScreen()
        assertEquals(View.GONE, comments.visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        player.exitFullScreen()
        assertEquals(View.VISIBLE, comments.visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.requestedOrientation)

        // Running the rest of the lifecycle must destroy the player's WebView.
        controller.pause().stop().destroy()
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }

    @Test
    fun idWithSlashIsOnePathSegment() {
        // The id course/7 is kept under course%2F7. getVideoId gives the encoded form used in
        // Firestore paths, while the player still gets course/7. A raw slash would add a path
        // segment, so comments/course/7/video_comments/x would fall in another collection.
        storeComment("course%2F7", "a", "stored", 1000)
        val activity = controller("course/7").get()
        assertEquals("course%2F7", activity.getVideoId())
        assertEquals("javascript:loadVideo('course/7', 0.0)", shadowOf(readyPlayer(activity)).lastLoadedUrl)
        assertEquals(listOf("stored"), activity.commentList.map { it.commentText })
        assertNotNull(read("comments/course%2F7/video_watching/9000000001", LiveWatchingModel::class.java))

        val input = activity.findViewById<EditText>(R.id.inputComment)
        val keyboard = activity.getSystemService(InputMethodManager::class.java)
        // The keyboard is shown first so the test can check that a successful post hides it and
        // clears the input.
        keyboard.showSoftInput(input, 0)
        input.setText("posted")
        activity.findViewById<View>(R.id.tvButtonSubmit).performClick()
        idle()
        val posted = activity.commentList[0]
        assertEquals("posted", read("comments/course%2F7/video_comments/${posted.documentId}", VideoCommentsModel::class.java)?.commentText)
        assertEquals("", input.text.toString())
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun adminSeesLiveViewerCount() {
        // For an admin, tvViews counts presence documents live. It shows 1 for the admin's own, 2
        // once another viewer's is added and 1 after that one is deleted. It drops to 0 when
        // pausing removes the admin's own.
        AppSession.isAdmin = true
        val admin = controller("yt-count")
        val views = admin.get().findViewById<TextView>(R.id.tvViews)
        assertEquals(View.VISIBLE, views.visibility)
        assertEquals("1", views.text.toString())

        document("comments/yt-count/video_watching/9000000002").set(LiveWatchingModel("9000000002", true))
        idle()
        assertEquals("2", views.text.toString())
        document("comments/yt-count/video_watching/9000000002").delete()
        idle()
        assertEquals("1", views.text.toString())
        admin.pause()
        idle()
        assertEquals("0", views.text.toString())
        // After destroy, a new presence document leaves the count at 0, so the listener must be
        // gone.
        admin.stop().destroy()
        document("comments/yt-count/video_watching/9000000003").set(LiveWatchingModel("9000000003", true))
        idle()
        assertEquals("0", views.text.toString())

        // A viewer does not see the count.
        AppSession.isAdmin = false
        assertEquals(View.GONE, controller("yt-count").get().findViewById<TextView>(R.id.tvViews).visibility)
    }
}
