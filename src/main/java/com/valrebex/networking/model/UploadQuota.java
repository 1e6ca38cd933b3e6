/*
 * Pairs the Space amounts with the hd and sd Quota flags.
 */
package com.valrebex.networking.model;

public class UploadQuota {
    public Space space;
    public Quota quota;
}
