/*
 * A named channel with a link, plus BaseModel's URI.
 */
package com.valrebex.networking.model;

public class Channel extends BaseModel {
    public String name;
    public String link;
}
