/*
 * Holds the Privacy settings that sit under Preferences.
 */
package com.valrebex.networking.model;

public class VideosPreference {
    public Privacy privacy;
}
