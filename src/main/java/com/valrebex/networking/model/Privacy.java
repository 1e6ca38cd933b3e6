/*
 * Two privacy settings held as strings: view and embed.
 */
package com.valrebex.networking.model;

public class Privacy {
    public String view;
    public String embed;
}
