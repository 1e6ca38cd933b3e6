/*
 * A page of FeedItem entries with total, page, perPage and Paging.
 */
package com.valrebex.networking.model;

import java.util.ArrayList;

public class FeedList {
    public int total;
    public int page;
    public int perPage;
    public Paging paging;
    public ArrayList<FeedItem> data;
}
