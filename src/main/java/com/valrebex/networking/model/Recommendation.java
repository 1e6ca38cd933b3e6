/*
 * A type string with a Channel slot and a User slot.
 */
package com.valrebex.networking.model;

public class Recommendation {
    public String type;
    public Channel channel;
    public User user;
}
