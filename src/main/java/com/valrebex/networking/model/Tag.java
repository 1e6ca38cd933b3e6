/*
 * A tag's name, plus BaseModel's URI.
 */
package com.valrebex.networking.model;

public class Tag extends BaseModel {
    public String name;
}
