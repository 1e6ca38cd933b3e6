package com.braviria.techiapplib.models;

/**
 * One comment change sent by CommentsViewModel: its status (an OperationTypes value) and the comment.
 */
public class OperationModel {
    private final int status;
    private final VideoCommentsModel product;

    public OperationModel(int status, VideoCommentsModel product) {
        this.status = status;
        this.product = product;
    }

    public int getStatus() {
        return status;
    }

    public VideoCommentsModel getProduct() {
        return product;
    }
}
