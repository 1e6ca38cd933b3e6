/*
 * Plays a YouTube video named by the VIDEO_ID intent extra and shows a live comment thread stored
 * in Firestore under comments/<encoded id>, plus a watcher count and comment switches for admins.
 * onCreate validates and encodes the id, then wires the player, the paging scroll listener and the
 * submit button. loadCommentSettings reads the per-video settings document and decides whether
 * observeComments starts. observeComments folds added, modified and removed events from
 * CommentsViewModel into the shared commentList, which refreshCommentList sorts newest first and
 * hands to the adapter. onResume and onPause write and delete the user's entry in video_watching,
 * which loadViewCount counts through a snapshot listener that onDestroy removes.
 */
package com.braviria.techiapplib.course.user_home

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.braviria.techiapplib.BaseLiveActivity
import com.braviria.techiapplib.OperationTypes
import com.braviria.techiapplib.R
import com.braviria.techiapplib.models.CommentAdminPropModel
import com.braviria.techiapplib.models.LiveWatchingModel
import com.braviria.techiapplib.models.VideoCommentsModel
import com.braviria.techiapplib.util.AppSession
import com.braviria.techiapplib.util.ListConfig
import com.braviria.techiapplib.util.SharedPrefManager

/**
 * One activity instance owns one video; videoId is set once in onCreate and every Firestore call
 * reads it afterwards.
 */
class YoutubePlayerActivityOldJSLib : BaseLiveActivity() {

    lateinit var sharedPrefManager: SharedPrefManager
    private var commentsViewModel: CommentsViewModel? = null
    private var commentsAdapter: CommentsAdapter? = null
    /**
     * The adapter is given this exact list instance, so it must be changed in place and never
     * reassigned after refreshCommentList first runs.
     */
    lateinit var commentList: ArrayList<VideoCommentsModel>
    private var videoId: String? = null
    private val firestore = Firebase.firestore
    private var viewCountRegistration: ListenerRegistration? = null
    /**
     * Set true by a user drag and reset to false when a page is requested, so one drag asks for at
     * most one more page.
     */
    var canLoadMore = false
    /**
     * Set by the list_end event and never cleared, so paging stops for the rest of the activity's
     * life.
     */
    var listEnded = false

    fun getVideoId(): String? {
        return videoId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_player)
        initViewModel()
        sharedPrefManager = SharedPrefManager(applicationContext)
        commentList = ArrayList()
        videoId = intent.extras?.getString("VIDEO_ID")
        // IS_LIVE is optional and defaults to false
        intent?.extras?.getBoolean("IS_LIVE", false)
        // finish() does not leave onCreate, so the scroll and submit wiring below still runs for a
        // blank id; the Firestore helpers that follow guard on videoId with let.
        if (videoId.isNullOrBlank()) {
            showToast("No Valid Video Found")
            finish()
        } else {
            // From here on videoId holds the encoded form; every Firestore path and getVideoId()
            // use this value, while the player is given the raw extra.
            videoId = AppSession.encode(videoId!!)
            // The view model is pointed at the encoded id before any comments are requested.
            commentsViewModel?.initSource(videoId)
            // Runs on the still empty list so the adapter and LinearLayoutManager are attached
            // before any event arrives and before onScrolled casts the layout manager.
            refreshCommentList()
            setupPlayer()
            loadCommentSettings()
            // Admin switches save on every toggle; loadCommentSettings later detaches these
            // listeners while it applies the stored flags and then attaches them again.
            if (AppSession.isAdmin) {
                loadViewCount()
                findViewById<Switch>(R.id.switchCommentEnable).visibility = View.VISIBLE
                findViewById<Switch>(R.id.switchCommentOnlyAdmin).visibility = View.VISIBLE
                findViewById<Switch>(R.id.switchCommentOnlyAdmin)
                    .setOnCheckedChangeListener { compoundButton, b -> saveCommentSettings() }
                findViewById<Switch>(R.id.switchCommentEnable)
                    .setOnCheckedChangeListener { compoundButton, b -> saveCommentSettings() }
            } else {
                findViewById<Switch>(R.id.switchCommentEnable).visibility = View.GONE
                findViewById<Switch>(R.id.switchCommentOnlyAdmin).visibility = View.GONE
            }
        }
        val recyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a real drag arms paging, so scroll callbacks fired by list refreshes alone
                // cannot request more comments.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    canLoadMore = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount: Int = layoutManager.childCount
                val pastVisibleItems: Int = layoutManager.findFirstVisibleItemPosition()
                val totalItemCount: Int = layoutManager.itemCount
                // True only when the last item is in view: for example 5 visible children starting
                // at position 15 of 20 items gives 5 + 15 = 20.
                if (canLoadMore && visibleItemCount + pastVisibleItems == totalItemCount) {
                    if(!listEnded){
                        canLoadMore = false
                        // Asks the view model for comments again; the progress dialog it shows is
                        // hidden by the next refreshCommentList.
                        observeComments()
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.recyclerViewComments)
            .addOnScrollListener(recyclerViewScrollListener)
        findViewById<TextView>(R.id.tvButtonSubmit).setOnClickListener(View.OnClickListener {
            val comment: String = findViewById<EditText>(R.id.inputComment).text.toString()
            // Blank input is ignored and the text box keeps its content.
            if (comment.isNotBlank()) {
                val userId = sharedPrefManager.userId
                val userMobile: String = sharedPrefManager.userMobile
                val userName: String =
                    if (sharedPrefManager.userName.isNullOrBlank()) "UN" else sharedPrefManager.userName
                val commentModel = VideoCommentsModel(
                    userId, userMobile, userName,
                    findViewById<EditText>(R.id.inputComment).text.toString()
                )
                postComment(commentModel)
                hideKeyboard()
                // The comment is not added to commentList here; it shows up only if an event for
                // it reaches the observeComments handler.
                findViewById<EditText>(R.id.inputComment).setText("")
            }
        })
        findViewById<TextView>(R.id.tvNameLetter).text = sharedPrefManager.userName
        // A second call for admins; for a blank id it does nothing because videoId is null.
        if (AppSession.isAdmin) {
            loadViewCount()
        }
    }

    /**
     * Re-sorts newest first by refilling the same list, so the adapter's reference stays valid.
     * The first call builds the adapter, divider and layout manager; later calls only notify the
     * adapter.
     */
    private fun refreshCommentList() {
        val sortedList = commentList.sortedWith(CommentDateComparator())
        commentList.clear()
        commentList.addAll(sortedList)
        hideProgressDialog()
        if (commentsAdapter == null) {
            commentsAdapter = CommentsAdapter(
                commentList,
                object : CommentsAdapter.CommentLongClickListener {
                    override fun onCommentLongClick(model: VideoCommentsModel) {
                        if (AppSession.isAdmin) {
                            // Only admins get the delete dialog; anyone else gets a toast on long
                            // press.
                            showDeleteDialog(model.documentId)
                        } else {
                            showToast("Not Admin")
                        }
                    }

                })
            val manager = LinearLayoutManager(applicationContext)
            val itemDecoration = DividerItemDecoration(applicationContext, RecyclerView.VERTICAL)
            findViewById<RecyclerView>(R.id.recyclerViewComments)
                .addItemDecoration(itemDecoration)
            findViewById<RecyclerView>(R.id.recyclerViewComments).layoutManager = manager
            findViewById<RecyclerView>(R.id.recyclerViewComments).adapter = commentsAdapter
        }else{
            commentsAdapter?.notifyDataSetChanged()
        }
    }


    private fun setupPlayer() {
        val youTubePlayerView = findViewById<YouTubePlayerView>(R.id.youtubeVideoPlayer)
        // Registering the view as a lifecycle observer lets it follow the activity's lifecycle.
        lifecycle.addObserver(youTubePlayerView)
        youTubePlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                // Full screen hides the comments and forces landscape; leaving it restores the
                // list and forces portrait.
                hideSystemUi()
                findViewById<RecyclerView>(R.id.recyclerViewComments).visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }

            override fun onYouTubePlayerExitFullScreen() {
                showSystemUi()
                findViewById<RecyclerView>(R.id.recyclerViewComments).visibility = View.VISIBLE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }

        })

        youTubePlayerView.addYouTubePlayerListener(
            object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // Playback always starts at 0 seconds with the raw id, not its encoded form.
                    intent.extras?.getString("VIDEO_ID")?.let { youTubePlayer.loadVideo(it, 0F) }
                }
            }
        )
    }

    private fun initViewModel() {
        commentsViewModel = ViewModelProvider(this).get(CommentsViewModel::class.java)
    }

    /**
     * Each event updates commentList through one of the helpers and then the whole list is
     * re-sorted and redrawn.
     */
    private fun observeComments() {
        showProgressDialog()
        commentsViewModel?.getComments()?.observe(
            this
        ) {
            when (it.status) {
                OperationTypes.added -> {
                    insertComment(it.product)
                }
                OperationTypes.modified -> {
                    updateComment(it.product)
                }
                OperationTypes.removed -> {
                    removeComment(it.product)
                }
                OperationTypes.list_end -> {
                    // The toast appears only when more than one page was loaded: with a page size
                    // of 10, 7 comments end silently while 25 show it.
                    if(commentList.size> ListConfig.pageSize ){
                        showToast("Last Comment")
                    }
                    listEnded = true
                }
            }
            refreshCommentList()
        }
    }

    // replaces a comment already in the list, otherwise adds it on top
    private fun updateComment(commentModel: VideoCommentsModel) {
        // Comments lacking a name, a timestamp or text are dropped without notice.
        if (commentModel.userName.isNullOrEmpty() ||
            commentModel.addedDateTimeStamp == null ||
            commentModel.commentText.isNullOrEmpty()
        )
            return
        else {
            var commentUpdated = false
            // The loop does not stop at the first match, so every entry with the same documentId
            // is replaced.
            for (index in 0 until commentList.size) {
                val existingComment = commentList[index]
                if (existingComment.documentId == commentModel.documentId) {
                    commentList[index] = commentModel
                    commentUpdated = true
                }
            }
            // An unknown document is inserted at the top; refreshCommentList then moves it to its
            // sorted place.
            if (!commentUpdated) {
                if (!containsComment(commentModel))
                    commentList.add(0, commentModel)
            }
        }

    }

    /**
     * Linear scan that treats documentId as the identity of a comment.
     */
    private fun containsComment(commentModel: VideoCommentsModel): Boolean {
        for (comment in commentList) {
            if (comment.documentId == commentModel.documentId) {
                return true
            }
        }
        return false
    }

    private fun removeComment(commentModel: VideoCommentsModel) {
        // Matches by the model's equality check, not by documentId as the other helpers do.
        commentList.remove(commentModel)
    }

    private fun insertComment(commentModel: VideoCommentsModel) {
        if (commentModel.userName.isNullOrEmpty() ||
            commentModel.addedDateTimeStamp == null ||
            commentModel.commentText.isNullOrEmpty()
        )
            return
        else {
            // A documentId already in the list is skipped, so repeated added events do not
            // duplicate a comment.
            if (!containsComment(commentModel)) {
                //checking primary comment created date.
                if (commentList.isNotEmpty()) {
                    val firstComment = commentList[0]
                    // With the first entry at 100, a new comment at 150 goes to index 0, while one
                    // at 50 goes to the end; the later sort fixes any other order.
                    if (firstComment.addedDateTimeStamp != null &&
                        firstComment.addedDateTimeStamp!! < commentModel.addedDateTimeStamp!!
                    ) {
                        //changing because created date is new.
                        commentList.add(0, commentModel)
                    } else {
                        commentList.add(commentModel)
                    }
                } else {
                    commentList.add(commentModel)
                }
            }
        }
    }

    //comparator class
    class CommentDateComparator : Comparator<VideoCommentsModel> {
        override fun compare(a: VideoCommentsModel, b: VideoCommentsModel): Int {
            // Arguments are swapped to sort in descending order: timestamps 100 and 200 yield 200
            // first. compareValues ranks null lowest, so after the swap comments without a
            // timestamp go last.
            return compareValues(b.addedDateTimeStamp, a.addedDateTimeStamp)
        }
    }

    /**
     * Deletes comments/<id>/video_comments/<docId>; the local list is not changed here, and the
     * progress dialog is hidden on either outcome.
     */
    private fun deleteComment(commentDocumentId: String) {
        showProgressDialog()
        videoId?.let { it ->
            firestore.collection("comments")
                .document(it)
                .collection("video_comments")
                .document(commentDocumentId)
                .delete()
                .addOnSuccessListener {
                    Toast.makeText(this, "Commented Deleted Successfully", Toast.LENGTH_SHORT)
                        .show()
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

    /**
     * document() without an id creates a new auto-id document, so each submit stores a separate
     * comment.
     */
    private fun postComment(commentModel: VideoCommentsModel) {
        videoId?.let { it ->
            firestore.collection("comments")
                .document(it)
                .collection("video_comments")
                .document()
                .set(commentModel)
                .addOnSuccessListener {
                    Toast.makeText(this, "Your Commented Successfully", Toast.LENGTH_SHORT)
                        .show()
                    hideProgressDialog()
                }.addOnFailureListener {
                    Toast.makeText(
                        this,
                        "Commented Fail" + it.localizedMessage,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
        }
    }

    /**
     * A missing settings document counts as comments enabled. A disabled thread still loads for
     * admins when adminCommentOnly is true; non-admins get the input hidden and the no-comment
     * text shown. An admin with both flags false matches no branch, so no comments are loaded.
     */
    private fun loadCommentSettings() {
        firestore.collection("comments").let {
            it.document(videoId!!).get().addOnSuccessListener {
                val commentAdminPropModel = it.toObject(CommentAdminPropModel::class.java)
                if (commentAdminPropModel == null) {
                    observeComments()
                } else if (commentAdminPropModel.commentEnabled == true) {
                    observeComments()
                } else if (commentAdminPropModel.adminCommentOnly == true && AppSession.isAdmin) {
                    showToast("Comment For Admin Only")
                    observeComments()
                } else if (!AppSession.isAdmin) {
                    findViewById<View>(R.id.layoutAddComments).visibility = View.GONE
                    findViewById<TextView>(R.id.tvNoComment).visibility = View.VISIBLE
                }
                // The switches mirror the stored flags only when a settings document exists;
                // otherwise they keep their layout defaults. Their listeners are detached first,
                // so applying the stored flags saves nothing.
                if (commentAdminPropModel != null && AppSession.isAdmin) {
                    findViewById<Switch>(R.id.switchCommentEnable).setOnCheckedChangeListener(null)
                    findViewById<Switch>(R.id.switchCommentOnlyAdmin).setOnCheckedChangeListener(null)
                    findViewById<Switch>(R.id.switchCommentEnable).isChecked =
                        commentAdminPropModel.commentEnabled == true
                    findViewById<Switch>(R.id.switchCommentOnlyAdmin).isChecked =
                        commentAdminPropModel.adminCommentOnly == true
                }
                // Listeners are attached again only after the stored flags have been applied, so
                // later toggles by the admin are saved.
                if (AppSession.isAdmin) {
                    findViewById<Switch>(R.id.switchCommentOnlyAdmin)
                        .setOnCheckedChangeListener { compoundButton, b -> saveCommentSettings() }
                    findViewById<Switch>(R.id.switchCommentEnable)
                        .setOnCheckedChangeListener { compoundButton, b -> saveCommentSettings() }
                }
                hideProgressDialog()

            }.addOnFailureListener {
                showToast("Error :" + it.localizedMessage)
                hideProgressDialog()
            }
        }
    }


    /**
     * Overwrites the whole settings document with both switch states; each toggle triggers a
     * write.
     */
    private fun saveCommentSettings() {
        showProgressDialog()
        firestore.collection("comments")
            .document(videoId!!)
            .let {
                it.set(
                    CommentAdminPropModel(
                        findViewById<Switch>(R.id.switchCommentEnable).isChecked,
                        findViewById<Switch>(R.id.switchCommentOnlyAdmin).isChecked
                    )
                )
                    .addOnSuccessListener {
                        Toast.makeText(
                            this,
                            "Your Data Saved Successfully",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        hideProgressDialog()
                    }.addOnFailureListener {
                        Toast.makeText(
                            this,
                            "Fail" + it.localizedMessage,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        hideProgressDialog()
                    }
            }
    }

    override fun onResume() {
        super.onResume()
        // Each resume writes this user's watching entry; onPause deletes it, so video_watching
        // holds the users whose screen is in the foreground.
        setWatchingStatus()
    }

    private fun setWatchingStatus() {
        videoId?.let { id ->
            val userMobile = sharedPrefManager.userMobile
            firestore.collection("comments").let {
                it.document(id)
                    .collection("video_watching").document(userMobile)
                    .set(LiveWatchingModel(userMobile, true))
            }
        }
    }

    /**
     * Shows the number of documents in video_watching as the live view count.
     */
    private fun loadViewCount() {
        videoId?.let { id ->
            // A second call replaces the first listener; onDestroy removes the last one.
            viewCountRegistration?.remove()
            viewCountRegistration = firestore.collection("comments").let {
                it.document(id)
                    .collection("video_watching")
                    .addSnapshotListener { value, error ->
                        findViewById<TextView>(R.id.tvViews).visibility = View.VISIBLE
                        // The count is reset to 0 on every snapshot and stays 0 when the listener
                        // reports an error.
                        findViewById<TextView>(R.id.tvViews).text = "0"
                        if (error != null) {
                            return@addSnapshotListener
                        }
                        if (value != null) {
                            findViewById<TextView>(R.id.tvViews).text =
                                value.documents.size.toString()
                        }
                    }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the view count listener so it no longer updates this activity's views.
        viewCountRegistration?.remove()
    }

    override fun onPause() {
        super.onPause()
        removeWatchingStatus()
    }

    /**
     * Deleting this document lowers the admin view count the next time the snapshot listener
     * fires.
     */
    private fun removeWatchingStatus() {
        videoId?.let { id ->
            val userMobile = sharedPrefManager.userMobile
            firestore.collection("comments").let {
                it.document(id)
                    .collection("video_watching").document(userMobile)
                    .delete()
            }
        }
    }

    /**
     * Confirm deletes the Firestore document through deleteComment; Cancel only dismisses the
     * dialog.
     */
    private fun showDeleteDialog(commentDocumentId: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Delete This Comment")
        builder.setMessage("Are You Want To Sure Delete This Comment Data?")
        builder.setPositiveButton("Delete") { dialogInterface: DialogInterface, _: Int ->
            deleteComment(commentDocumentId)
        }
        builder.setNegativeButton("Cancel") { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }
}
