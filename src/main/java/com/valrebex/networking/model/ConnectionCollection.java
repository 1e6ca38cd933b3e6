/*
 * The videos, comments and likes Connection entries inside a Metadata.
 */
package com.valrebex.networking.model;

public class ConnectionCollection {
    public Connection videos;
    public Connection comments;
    public Connection likes;
}
