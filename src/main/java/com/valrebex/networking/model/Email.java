/*
 * Holds a single email address as a string.
 */
package com.valrebex.networking.model;

public class Email {
    public String email;
}
