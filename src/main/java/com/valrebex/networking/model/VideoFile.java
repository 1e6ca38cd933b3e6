/*
 * One file: link, quality and type strings, its width and height, and its size as a long.
 */
package com.valrebex.networking.model;

public class VideoFile {
    public String link;
    public String quality;
    public String type;
    public int width;
    public int height;
    public long size;
}
