/*
 * A page of Video items with total, page, perPage and Paging.
 */
package com.valrebex.networking.model;

import java.util.ArrayList;

public class VideoList {
    public int total;
    public int page;
    public int perPage;
    public Paging paging;
    public ArrayList<Video> data;
}
