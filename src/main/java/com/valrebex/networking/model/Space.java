/*
 * The free, max and used amounts as longs, held inside an UploadQuota.
 */
package com.valrebex.networking.model;

public class Space {
    public long free;
    public long max;
    public long used;
}
