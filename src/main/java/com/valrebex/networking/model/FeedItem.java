/*
 * One feed entry: its URI, its type string and a Video clip.
 */
package com.valrebex.networking.model;

public class FeedItem {
    public String uri;
    public String type;
    public Video clip;
}
