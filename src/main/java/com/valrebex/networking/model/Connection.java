/*
 * A related collection's URI together with its item total.
 */
package com.valrebex.networking.model;

public class Connection {
    public String uri;
    public int total;
}
