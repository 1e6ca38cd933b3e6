/*
 * A picture set's URI and its list of Picture sizes.
 */
package com.valrebex.networking.model;

import java.util.ArrayList;

public class PictureCollection {
    public String uri;
    public ArrayList<Picture> sizes;
}
