/*
 * A named group with a link, plus BaseModel's URI.
 */
package com.valrebex.networking.model;

public class Group extends BaseModel {
    public String name;
    public String link;
}
