/*
 * A comment's text and its User, plus BaseModel's URI.
 */
package com.valrebex.networking.model;

public class Comment extends BaseModel {
    public String text;
    public User user;
}
