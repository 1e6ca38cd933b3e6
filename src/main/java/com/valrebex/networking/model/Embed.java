/*
 * Holds a resource's embed HTML as one string.
 */
package com.valrebex.networking.model;

public class Embed {
    public String html;
}
