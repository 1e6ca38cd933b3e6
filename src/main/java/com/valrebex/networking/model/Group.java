package com.valrebex.networking.model;

public class Group extends a {
    public String name;
    public String link;
}
