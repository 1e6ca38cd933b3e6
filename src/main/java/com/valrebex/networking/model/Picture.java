/*
 * One picture size: its width, height and a link.
 */
package com.valrebex.networking.model;

public class Picture {
    public int width;
    public int height;
    public String link;
}
