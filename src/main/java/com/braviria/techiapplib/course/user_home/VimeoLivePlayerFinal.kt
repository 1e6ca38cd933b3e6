/*
 * Plays a video in an embedded WebView and shows a live, newest-first comment list for it, backed
 * by the Firestore document comments/{videoId}. onCreate reads the video id, points the
 * CommentsViewModel at it, builds the empty list and adapter, loads the player page, and then
 * loads the comment settings, which decide whether observeComments starts. Each observed event
 * adds, replaces or removes an entry in commentList, and refreshCommentList then re-sorts it and
 * redraws the list. New comments and deletes are written straight to Firestore and reach the list
 * only as observed events. Admins also get two switches that write the settings document, and a
 * long press that deletes a comment.
 */
package com.braviria.techiapplib.course.user_home

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.braviria.techiapplib.BaseLiveActivity
import com.braviria.techiapplib.OperationTypes
import com.braviria.techiapplib.R
import com.braviria.techiapplib.models.CommentAdminPropModel
import com.braviria.techiapplib.models.LiveWatchingModel
import com.braviria.techiapplib.models.VideoCommentsModel
import com.braviria.techiapplib.util.AppSession
import com.braviria.techiapplib.util.FullscreenWebChromeClient
import com.braviria.techiapplib.util.ListConfig
import com.braviria.techiapplib.util.SharedPrefManager
import org.jsoup.parser.Parser

class VimeoLivePlayerFinal : BaseLiveActivity() {

    /**
     * Read from the VIDEO_ID extra in onCreate; every Firestore path here is built under
     * comments/{videoId}.
     */
    private var videoId: String? = null
    /**
     * Created on the first refreshCommentList call and reused afterwards, so the RecyclerView
     * setup runs once.
     */
    private var commentAdapter: CommentsAdapter? = null
    /**
     * Passed to the adapter; refreshCommentList re-sorts it in place rather than replacing it, so
     * the adapter keeps the same object.
     */
    lateinit var commentList: ArrayList<VideoCommentsModel>
    lateinit var sharedPrefManager: SharedPrefManager
    private var commentViewModel: CommentsViewModel? = null
    /**
     * Set only when the user starts dragging, so the end-of-list check in onScrolled loads a page
     * only after a real scroll; it is reset as soon as a load starts.
     */
    var canLoadMore = false
    /**
     * Becomes true on a list_end event, after which scrolling to the bottom no longer calls
     * observeComments.
     */
    var endReached = false

    private val firestore = Firebase.firestore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vimeo_java2)

        // The ViewModel must exist before the else branch below calls initSource on it.
        setupViewModel()
        sharedPrefManager = SharedPrefManager(applicationContext)
        commentList = ArrayList()

        videoId = intent.extras?.getString("VIDEO_ID")
        // getBoolean returns false when the key is absent, and so does an intent with no extras.
        val isLive = intent?.extras?.getBoolean("IS_LIVE", false) ?: false

        // finish() does not end this method, so the scroll listener, submit button and name label
        // below are still set up; videoId stays null, and the videoId checks in the Firestore
        // helpers skip their writes.
        if (videoId.isNullOrBlank()) {
            showToast("No Valid Video Found")
            finish()
        } else {
            // The source is initialised before any observeComments call, which happens from
            // loadCommentSettings or from scrolling.
            commentViewModel?.initSource(videoId)
            // The first call, with an empty list, creates the adapter and attaches it to the
            // RecyclerView.
            refreshCommentList()
            setupWebView()
            // Runs asynchronously; the settings it reads decide whether comments are observed at
            // all.
            loadCommentSettings()
            if (AppSession.isAdmin) {
                findViewById<Switch>(R.id.switchCommentEnable).visibility = View.VISIBLE
                findViewById<Switch>(R.id.switchCommentOnlyAdmin).visibility = View.VISIBLE
                // These listeners save on every toggle; loadCommentSettings detaches them while it
                // sets isChecked from the stored values, then attaches them again.
                findViewById<Switch>(R.id.switchCommentOnlyAdmin).setOnCheckedChangeListener { _, _ ->
                    saveCommentSettings()
                }
                findViewById<Switch>(R.id.switchCommentEnable).setOnCheckedChangeListener { _, _ ->
                    saveCommentSettings()
                }
            } else {
                findViewById<Switch>(R.id.switchCommentEnable).visibility = View.GONE
                findViewById<Switch>(R.id.switchCommentOnlyAdmin).visibility = View.GONE
            }
        }

        // Paging trigger: once a drag has happened and the last item is visible, the next page of
        // comments is requested.
        findViewById<RecyclerView>(R.id.recyclerViewComments).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    canLoadMore = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Assumes the RecyclerView uses a LinearLayoutManager, which refreshCommentList
                // sets.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                // childCount counts the item views currently laid out, not the items in the
                // adapter.
                val visibleItemCount = linearLayoutManager.childCount
                val totalItemCount = linearLayoutManager.itemCount

                // Load the next page once the user has scrolled to the end of the list
                if (canLoadMore && (firstVisibleItem + visibleItemCount == totalItemCount) && !endReached) {
                    // Reset before loading, so further scroll callbacks during the same drag
                    // cannot start a second load; for example, with the first visible item at 10,
                    // 5 children and 15 items, the sum 10 + 5 equals 15 and the load runs once.
                    canLoadMore = false
                    observeComments()
                }
            }
        })

        // Empty or whitespace-only input is ignored; the text that is saved is the untrimmed field
        // content.
        findViewById<TextView>(R.id.tvButtonSubmit).setOnClickListener {
            if (!findViewById<EditText>(R.id.inputComment).text.toString().trim().isBlank()) {
                // The comment is only written to Firestore here; it appears in commentList when
                // the observer delivers it as an added event.
                saveComment(
                    VideoCommentsModel(
                        sharedPrefManager.userId,
                        sharedPrefManager.userMobile,
                        if (sharedPrefManager.userName.isNullOrBlank()) "UN" else sharedPrefManager.userName,
                        findViewById<EditText>(R.id.inputComment).text.toString()
                    )
                )
                // The field is cleared right after the write is started, not after it succeeds.
                hideKeyboard()
                findViewById<EditText>(R.id.inputComment).setText("")
            }
        }

        findViewById<TextView>(R.id.tvNameLetter).text = sharedPrefManager.userName
    }

    override fun onPause() {
        super.onPause()
        // Deletes this user's video_watching entry whenever the screen leaves the foreground.
        removeWatchingStatus()
    }

    override fun onResume() {
        super.onResume()
        // Writes the video_watching entry, keyed by the user's mobile number, each time the screen
        // returns to the foreground, so the entries follow the onResume and onPause pair.
        addWatchingStatus()
    }

    private fun addComment(commentsModel: VideoCommentsModel) {
        // Entries with no user name, timestamp or text are dropped, as are ids already in the
        // list.
        if (!commentsModel.userName.isNullOrEmpty() && commentsModel.addedDateTimeStamp != null && !commentsModel.commentText.isNullOrEmpty()) {
            if (!containsComment(commentsModel)) {
                // A comment newer than the current head goes to the front, and anything else is
                // appended; the re-sort in refreshCommentList then puts it in place. For example,
                // with a head timestamp of 100, a comment at 150 is inserted at 0 and one at 50 is
                // appended.
                if (commentList.isNotEmpty() && commentList[0].addedDateTimeStamp != null && commentList[0].addedDateTimeStamp!! < commentsModel.addedDateTimeStamp) {
                    commentList.add(0, commentsModel)
                } else {
                    commentList.add(commentsModel)
                }
            }
        }
    }

    /**
     * Replaces every entry with the same documentId; if none matches, the comment is inserted at
     * the front and left for the next re-sort to position.
     */
    private fun updateComment(commentsModel: VideoCommentsModel) {
        if (!commentsModel.userName.isNullOrEmpty() && commentsModel.addedDateTimeStamp != null && !commentsModel.commentText.isNullOrEmpty()) {
            var isAdded = false
            for (index in commentList.indices) {
                val comment = commentList[index]
                if (comment.documentId == commentsModel.documentId) {
                    commentList[index] = commentsModel
                    isAdded = true
                }
            }

            if (!isAdded && !containsComment(commentsModel)) {
                commentList.add(0, commentsModel)
            }
        }
    }

    private fun removeComment(commentsModel: VideoCommentsModel) {
        // Removes the first element equal to the model under VideoCommentsModel's equals; if none
        // is equal, the list is unchanged.
        commentList.remove(commentsModel)
    }

    private fun containsComment(commentsModel: VideoCommentsModel): Boolean {
        return commentList.any { it.documentId == commentsModel.documentId }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshCommentList() {
        // DateDescComparator orders by timestamp, newest first. clear and addAll keep the same
        // list object that was handed to the adapter.
        val sortedList = commentList.sortedWith(DateDescComparator())
        commentList.clear()
        commentList.addAll(sortedList)
        // This runs on every observer event, so it is also what closes the dialog opened in
        // observeComments.
        hideProgressDialog()
        if (commentAdapter == null) {
            commentAdapter = CommentsAdapter(commentList, object : CommentsAdapter.CommentLongClickListener {
                override fun onCommentLongClick(commentsModel: VideoCommentsModel) {
                    if (AppSession.isAdmin) {
                        // Only admins get the delete dialog; the !! assumes every listed comment
                        // carries a documentId.
                        showDeleteDialog(commentsModel.documentId!!)
                    } else {
                        showToast("Not Admin")
                    }
                }
            })
            val mLayoutManager = LinearLayoutManager(applicationContext)
            val mDividerItemDecoration = DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL)
            findViewById<RecyclerView>(R.id.recyclerViewComments).addItemDecoration(mDividerItemDecoration)
            findViewById<RecyclerView>(R.id.recyclerViewComments).layoutManager = mLayoutManager
            findViewById<RecyclerView>(R.id.recyclerViewComments).adapter = commentAdapter
        } else {
            commentAdapter?.notifyDataSetChanged()
        }
    }

    private fun loadCommentSettings() {
        // The settings live on the video's own document; the same document is the parent of
        // video_comments and video_watching.
        firestore.collection("comments").document(videoId!!)
            .get()
            .addOnSuccessListener { documentSnapshot ->
                val settingsModel = documentSnapshot.toObject(CommentAdminPropModel::class.java)
                // A missing settings document is read as null and treated as comments enabled. If
                // comments are disabled, admins observe only when adminComment only is set,
                // non-admins get the input hidden and the no-comment label shown, and an admin
                // with both flags off starts no observer.
                if (settingsModel == null) {
                    observeComments()
                } else if (settingsModel.commentEnabled) {
                    observeComments()
                } else if (settingsModel.adminCommentOnly && AppSession.isAdmin) {
                    showToast("Comment For Admin Only")
                    observeComments()
                } else if (!AppSession.isAdmin) {
                    findViewById<View>(R.id.layoutAddComments).visibility = View.GONE
                    findViewById<TextView>(R.id.tvNoComment).visibility = View.VISIBLE
                }

                // Listeners are detached first, so applying the stored values saves nothing.
                if (settingsModel != null && AppSession.isAdmin) {
                    findViewById<Switch>(R.id.switchCommentEnable).setOnCheckedChangeListener(null)
                    findViewById<Switch>(R.id.switchCommentOnlyAdmin).setOnCheckedChangeListener(null)
                    findViewById<Switch>(R.id.switchCommentEnable).isChecked = settingsModel.commentEnabled
                    findViewById<Switch>(R.id.switchCommentOnlyAdmin).isChecked = settingsModel.adminCommentOnly
                }

                // Re-attaches the saving listeners for admins after the stored values have been
                // applied.
                if (AppSession.isAdmin) {
                    findViewById<Switch>(R.id.switchCommentOnlyAdmin).setOnCheckedChangeListener { _, _ ->
                        saveCommentSettings()
                    }

                    findViewById<Switch>(R.id.switchCommentEnable).setOnCheckedChangeListener { _, _ ->
                        saveCommentSettings()
                    }
                }

                hideProgressDialog()
            }
            .addOnFailureListener {
                showToast("Error :" + it.localizedMessage)
                hideProgressDialog()
            }
    }

    private fun saveComment(videoCommentsModel: VideoCommentsModel) {
        if (videoId != null) {
            // document() with no id creates a new auto-id document in video_comments.
            firestore.collection("comments").document(videoId!!).collection("video_comments")
                .document().set(videoCommentsModel)
                .addOnSuccessListener {
                    Toast.makeText(this, "Your Commented Successfully", Toast.LENGTH_SHORT).show()
                    hideProgressDialog()
                }
                .addOnFailureListener {
                    Toast.makeText(
                        this,
                        "Commented Fail" + it.localizedMessage,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
        }
    }

    private fun saveCommentSettings() {
        showProgressDialog()
        // set replaces the whole settings document with both switch states, read at the moment of
        // the toggle.
        firestore.collection("comments").document(videoId!!)
            .set(
                CommentAdminPropModel(
                    findViewById<Switch>(R.id.switchCommentEnable).isChecked,
                    findViewById<Switch>(R.id.switchCommentOnlyAdmin).isChecked
                )
            )
            .addOnSuccessListener {
                Toast.makeText(this, "Your Data Saved Successfully", Toast.LENGTH_SHORT).show()
                hideProgressDialog()
            }
            .addOnFailureListener {
                Toast.makeText(
                    this,
                    "Fail" + it.localizedMessage,
                    Toast.LENGTH_SHORT
                )
                    .show()
                hideProgressDialog()
            }
    }

    private fun addWatchingStatus() {
        if (videoId != null) {
            // The mobile number is both the document id and the stored value, so one user has one
            // watching entry per video.
            firestore.collection("comments").document(videoId!!)
                .collection("video_watching").document(sharedPrefManager.userMobile)
                .set(LiveWatchingModel(sharedPrefManager.userMobile, true))
        }
    }

    private fun removeWatchingStatus() {
        if (videoId != null) {
            firestore.collection("comments").document(videoId!!)
                .collection("video_watching").document(sharedPrefManager.userMobile)
                .delete()
        }
    }

    private fun deleteComment(commentId: String) {
        // The progress dialog is shown before the videoId check, and both Firestore outcomes hide
        // it.
        showProgressDialog()
        if (videoId != null) {
            // Only the Firestore document is deleted; the list drops the entry when the observer
            // reports a removed event.
            firestore.collection("comments").document(videoId!!)
                .collection("video_comments").document(commentId)
                .delete()
                .addOnSuccessListener {
                    Toast.makeText(this, "Commented Deleted Successfully", Toast.LENGTH_SHORT).show()
                    hideProgressDialog()
                }
                .addOnFailureListener {
                    Toast.makeText(
                        this,
                        "Commented Fail" + it.localizedMessage,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    hideProgressDialog()
                }
        }
    }

    private fun loadHtmlContent(webView: WebView, htmlBody: String) {
        // Entities are unescaped first, so the &amp; in the iframe query string turns into plain &
        // before loading.
        val htmlData = Parser.unescapeEntities(htmlBody, false)
        // Loading about:blank before loadData clears the previous page from the view.
        webView.destroyDrawingCache()
        webView.loadUrl("about:blank")
        // Wraps the fragment in a full HTML document with a device-width viewport and a UTF-8
        // content type.
        webView.loadData(
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                    "<html><head><meta name=\"viewport\" " +
                    "content=\"width=device-width\">" +
                    "<meta http-equiv=\"content-type\" " +
                    "content=\"text/html; charset=utf-8\" /></head>" +
                    "<body>$htmlData</body></html>", "text/html", "utf-8"
        )
    }

    private fun showDeleteDialog(commentId: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Delete This Comment")
        builder.setMessage("Are You Want To Sure Delete This Comment Data?")
        builder.setPositiveButton("Delete") { _, _ ->
            deleteComment(commentId)
        }

        // An AlertDialog button closes the dialog by itself, so Cancel needs no action of its own.
        builder.setNegativeButton("Cancel", NoOpClickListener)

        val alertDialog = builder.create()
        alertDialog.show()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun enterFullscreen() {
        hideSystemUi()
        findViewById<ViewGroup>(R.id.recyclerViewComments).visibility = View.GONE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun exitFullscreen() {
        showSystemUi()
        findViewById<ViewGroup>(R.id.recyclerViewComments).visibility = View.VISIBLE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    @SuppressLint("SetJavaScriptEnabled", "SourceLockedOrientationActivity")
    private fun setupWebView() {
        // Wide viewport with overview mode fits the fixed-width iframe to the screen width.
        findViewById<WebView>(R.id.webview).settings.useWideViewPort = true
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webview).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.webview).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.webview).scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        findViewById<WebView>(R.id.webview).isScrollbarFadingEnabled = false

        // Fullscreen requests from the player are routed to enterFullscreen and exitFullscreen on
        // this activity.
        findViewById<WebView>(R.id.webview).webChromeClient = FullscreenWebChromeClient(this, object : FullscreenWebChromeClient.Callback {
            override fun onEnterFullscreen() {
                enterFullscreen()
            }

            override fun onExitFullscreen() {
                exitFullscreen()
            }
        })

        findViewById<WebView>(R.id.webview).setBackgroundColor(Color.parseColor("#000000"))

        // VideoWebViewClient runs a page script after each page finishes loading.
        findViewById<WebView>(R.id.webview).webViewClient = VideoWebViewClient()

        // The videoId is inserted into the iframe path; the &amp; entities in the query are
        // unescaped by loadHtmlContent.
        loadHtmlContent(findViewById(R.id.webview), "<iframe src=\"https://player.valrebex.com/video/${videoId}?quality=140pp&amp;autopause=0&amp;player_id=0&amp;app_id=VIMEO_APP_ID\" width=\"426\" height=\"240\" frameborder=\"0\" allow=\"autoplay; fullscreen\"  webkitallowfullscreen mozallowfullscreen title=\"Test Player\"></iframe>")
    }

    private fun setupViewModel() {
        // Scoped to this activity, so the same ViewModel instance survives configuration changes
        // such as the orientation switches in fullscreen.
        commentViewModel = ViewModelProvider(this).get(CommentsViewModel::class.java)
    }

    private fun observeComments() {
        // The dialog stays up until the first event reaches refreshCommentList.
        showProgressDialog()
        commentViewModel?.comments?.observe(this, Observer {
            when (it.status) {
                // The toast is shown only when more than one page of comments is loaded: with a
                // pageSize of 10, 25 comments show it and 8 do not. endReached is set in both
                // cases.
                OperationTypes.list_end -> {
                    if (commentList.size > ListConfig.pageSize)
                        showToast("Last Comment")
                    endReached = true
                }
                OperationTypes.added -> {
                    addComment(it.product)
                }
                OperationTypes.removed -> {
                    removeComment(it.product)
                }
                OperationTypes.modified -> {
                    updateComment(it.product)
                }
            }

            // Every event, including list_end, re-sorts the list and notifies the adapter.
            refreshCommentList()
        })
    }
}
