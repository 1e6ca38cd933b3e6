/*
 * The hd and sd flags held inside an UploadQuota.
 */
package com.valrebex.networking.model;

public class Quota {
    public boolean hd;
    public boolean sd;
}
