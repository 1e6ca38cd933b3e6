/*
 * One facet choice: its name, its text and its total.
 */
package com.valrebex.networking.model.search;

public class FacetOption {
    public String name;
    public String text;
    public int total;
}
