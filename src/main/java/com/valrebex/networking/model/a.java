package com.valrebex.networking.model;

/** Base of the API resources: the resource's URI. */
public class a {
    public String uri;
}
