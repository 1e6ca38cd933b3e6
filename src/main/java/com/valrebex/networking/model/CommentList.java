/*
 * A page of Comment items with total, page, perPage and Paging.
 */
package com.valrebex.networking.model;

import java.util.ArrayList;

public class CommentList {
    public int total;
    public int page;
    public int perPage;
    public Paging paging;
    public ArrayList<Comment> data;
}
