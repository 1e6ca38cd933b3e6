/*
 * A page of SearchResult items with total, page, perPage and Paging, plus the search facets.
 */
package com.valrebex.networking.model.search;

import com.valrebex.networking.model.Paging;
import java.util.ArrayList;

public class SearchResponse {
    public int total;
    public int page;
    public int perPage;
    public Paging paging;
    public ArrayList<SearchResult> data;
    public SearchFacetCollection facets;
}
