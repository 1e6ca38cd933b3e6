/*
 * Loads one video's comments page by page, newest first, and keeps a Firestore listener on every
 * page requested. Any document change in any page goes out through one shared MutableLiveData as
 * an OperationModel, and a short first snapshot adds a list_end marker. initSource must run before
 * getComments; onCleared removes every listener.
 */
package com.braviria.techiapplib.course.user_home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.braviria.techiapplib.OperationTypes;
import com.braviria.techiapplib.models.OperationModel;
import com.braviria.techiapplib.models.VideoCommentsModel;
import com.braviria.techiapplib.util.ListConfig;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a video's comments, newest first, and keeps listening to every page it loaded: each
 * change comes out of the one LiveData as an OperationModel.
 */
public class CommentsViewModel extends ViewModel {
    private final MutableLiveData<OperationModel> comments = new MutableLiveData<>();
    private final List<ListenerRegistration> registrations = new ArrayList<>();
    private Query source;
    /**
     * Last document of the newest page's first snapshot, or null before any page arrives; the next
     * page starts after it.
     */
    private DocumentSnapshot lastVisible;

    public void initSource(String videoId) {
        source = FirebaseFirestore.getInstance().collection("comments").document(videoId)
                .collection("video_comments")
                .orderBy("addedDateTimeStamp", Query.Direction.DESCENDING);
    }

    /** Asks for the next page after the last comment seen; a short page also sends list_end. */
    public LiveData<OperationModel> getComments() {
        // lastVisible moves only when a page's first snapshot arrives, so wait for that before
        // calling again, or the same page is requested twice.
        Query page = lastVisible == null ? source : source.startAfter(lastVisible);
        registrations.add(page.limit(ListConfig.pageSize).addSnapshotListener(new PageListener()));
        // Every call returns the same LiveData, so observers attach once and receive all later
        // pages through it.
        return comments;
    }

    @Override
    protected void onCleared() {
        for (ListenerRegistration registration : registrations) {
            registration.remove();
        }
    }

    private final class PageListener implements EventListener<QuerySnapshot> {
        private boolean firstSnapshot = true;

        @Override
        public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException error) {
            if (snapshot == null) {
                return;
            }
            for (DocumentChange change : snapshot.getDocumentChanges()) {
                // A page's first snapshot lists each of its documents as ADDED; later snapshots
                // list only what changed.
                VideoCommentsModel model = change.getDocument().toObject(VideoCommentsModel.class);
                model.setDocumentId(change.getDocument().getId());
                // An inactive observer sees only the last value of a run of setValue calls.
                comments.setValue(new OperationModel(statusOf(change.getType()), model));
            }
            // Only the first snapshot sets the paging cursor and the end marker; later edits to
            // this page leave both alone.
            if (firstSnapshot) {
                firstSnapshot = false;
                List<DocumentSnapshot> documents = snapshot.getDocuments();
                if (!documents.isEmpty()) {
                    lastVisible = documents.get(documents.size() - 1);
                }
                // For example, 7 documents with pageSize 10 send seven added events, then list_end
                // with an empty comment.
                if (documents.size() < ListConfig.pageSize) {
                    comments.setValue(new OperationModel(OperationTypes.list_end, new VideoCommentsModel()));
                }
            }
        }
    }

    /**
     * DocumentChange.Type has only ADDED, MODIFIED and REMOVED, so default stands for REMOVED.
     */
    private static int statusOf(DocumentChange.Type type) {
        switch (type) {
            case ADDED:
                return OperationTypes.added;
            case MODIFIED:
                return OperationTypes.modified;
            default:
                return OperationTypes.removed;
        }
    }
}
