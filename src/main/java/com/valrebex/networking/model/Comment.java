package com.valrebex.networking.model;

public class Comment extends a {
    public String text;
    public User user;
}
