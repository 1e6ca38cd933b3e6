/*
 * Two VideoFile entries, widevine and playready, held inside Play.
 */
package com.valrebex.networking.model.playback;

import com.valrebex.networking.model.VideoFile;

public class Drm {
    public VideoFile widevine;
    public VideoFile playready;
}
