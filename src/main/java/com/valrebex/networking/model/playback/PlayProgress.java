/*
 * A playback position in seconds, held as a float.
 */
package com.valrebex.networking.model.playback;

public class PlayProgress {
    public float seconds;
}
