/*
 * Holds two strings, play and likePress, with no logic of its own.
 */
package com.valrebex.networking.model.playback;

public class VideoLog {
    public String play;
    public String likePress;
}
