package com.valrebex.networking.model;

/** Base of the API resources: the resource's URI. */
public class BaseModel {
    public String uri;
}
