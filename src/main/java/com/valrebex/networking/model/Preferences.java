/*
 * Wraps a VideosPreference, which in turn holds Privacy settings.
 */
package com.valrebex.networking.model;

public class Preferences {
    public VideosPreference videos;
}
