/*
 * A page of VodItem entries with total, page, perPage and Paging.
 */
package com.valrebex.networking.model;

import java.util.ArrayList;

public class VodList {
    public int total;
    public int page;
    public int perPage;
    public Paging paging;
    public ArrayList<VodItem> data;
}
