/*
 * The type and category SearchFacets that belong to a SearchResponse.
 */
package com.valrebex.networking.model.search;

public class SearchFacetCollection {
    public SearchFacet type;
    public SearchFacet category;
}
