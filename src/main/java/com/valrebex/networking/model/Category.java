/*
 * A named category with a link, plus BaseModel's URI.
 */
package com.valrebex.networking.model;

public class Category extends BaseModel {
    public String name;
    public String link;
}
