/*
 * A named item that wraps a film Video and a Publish time string.
 */
package com.valrebex.networking.model;

public class VodItem extends BaseModel {
    public String name;
    public Video film;
    public Publish publish;

    public static class Publish {
        public String time;
    }
}
