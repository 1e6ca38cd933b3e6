/*
 * A facet's name and its list of FacetOption choices.
 */
package com.valrebex.networking.model.search;

import java.util.ArrayList;

public class SearchFacet {
    public String name;
    public ArrayList<FacetOption> options;
}
