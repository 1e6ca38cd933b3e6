/*
 * Adapts a caller-owned list of VideoCommentsModel to RecyclerView rows inflated from
 * item_comment; this class only reads the list and never changes it.
 */
package com.braviria.techiapplib.course.user_home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braviria.techiapplib.R
import com.braviria.techiapplib.models.VideoCommentsModel

/**
 * Shows the players' comment list, a row each with the user's name and the comment; a long-press
 * on a row goes to the listener.
 */
class CommentsAdapter(
    private val comments: ArrayList<VideoCommentsModel>,
    private val longClickListener: CommentLongClickListener
) : RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>() {

    interface CommentLongClickListener {
        fun onCommentLongClick(model: VideoCommentsModel)
    }

    class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvUserName: TextView = view.findViewById(R.id.tvUserName)
        val tvCommentText: TextView = view.findViewById(R.id.tvCommentText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false)
    )

    /**
     * The listener is set again on each bind, so a recycled row reports the comment it shows now;
     * returning true consumes the long press.
     */
    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = comments[position]
        holder.tvUserName.text = comment.userName
        holder.tvCommentText.text = comment.commentText
        holder.itemView.setOnLongClickListener {
            longClickListener.onCommentLongClick(comment)
            true
        }
    }

    /**
     * Reads the held list directly, so whoever changes that list must then call a notify method on
     * this adapter.
     */
    override fun getItemCount() = comments.size
}
