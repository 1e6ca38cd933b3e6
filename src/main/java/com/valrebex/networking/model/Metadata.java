/*
 * Groups the ConnectionCollection and InteractionCollection that User and Video carry.
 */
package com.valrebex.networking.model;

public class Metadata {
    public ConnectionCollection connections;
    public InteractionCollection interactions;
}
