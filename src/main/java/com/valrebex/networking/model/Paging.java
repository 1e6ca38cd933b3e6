/*
 * Strings for the next, previous, first and last pages; each may be null.
 */
package com.valrebex.networking.model;

public class Paging {
    public String next;
    public String previous;
    public String first;
    public String last;
}
