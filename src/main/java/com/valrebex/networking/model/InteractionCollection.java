/*
 * The like and watchlater Interaction entries inside a Metadata.
 */
package com.valrebex.networking.model;

public class InteractionCollection {
    public Interaction like;
    public Interaction watchlater;
}
