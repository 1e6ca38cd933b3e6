/*
 * An access token with its type and scope, plus the account's User.
 */
package com.valrebex.networking.model;

public class VimeoAccount {
    public String accessToken;
    public String tokenType;
    public String scope;
    public User user;
}
