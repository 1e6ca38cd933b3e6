/*
 * A user's name, link, pictures and metadata, plus BaseModel's URI.
 */
package com.valrebex.networking.model;

public class User extends BaseModel {
    public String name;
    public String link;
    public PictureCollection pictures;
    public Metadata metadata;
}
