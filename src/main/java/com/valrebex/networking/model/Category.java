package com.valrebex.networking.model;

public class Category extends a {
    public String name;
    public String link;
}
