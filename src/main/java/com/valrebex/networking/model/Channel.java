package com.valrebex.networking.model;

public class Channel extends a {
    public String name;
    public String link;
}
