/*
 * Playback data: a status string, a list of progressive files, an HLS file, saved progress and DRM
 * files.
 */
package com.valrebex.networking.model.playback;

import com.valrebex.networking.model.VideoFile;
import java.util.ArrayList;

public class Play {
    public String status;
    public ArrayList<VideoFile> progressive;
    public VideoFile hls;
    public PlayProgress progress;
    public Drm drm;
}
