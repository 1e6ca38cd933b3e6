/*
 * A picture's URI and a flag saying whether it is active.
 */
package com.valrebex.networking.model;

public class PictureResource {
    public String uri;
    public boolean active;
}
