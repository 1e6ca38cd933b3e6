/*
 * A badge given as a type string and a text string.
 */
package com.valrebex.networking.model;

public class UserBadge {
    public String type;
    public String text;
}
