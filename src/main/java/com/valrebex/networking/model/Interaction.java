/*
 * An interaction's added flag together with its URI.
 */
package com.valrebex.networking.model;

public class Interaction {
    public boolean added;
    public String uri;
}
