package com.valrebex.networking.model;

public class Tag extends a {
    public String name;
}
