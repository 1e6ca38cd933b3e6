/*
 * A video's name, description, link, int duration, owner, pictures and metadata, plus its list of
 * files and its Play playback data.
 */
package com.valrebex.networking.model;

import com.valrebex.networking.model.playback.Play;
import java.util.ArrayList;

public class Video extends BaseModel {
    public String name;
    public String description;
    public String link;
    public int duration;
    public User user;
    public PictureCollection pictures;
    public Metadata metadata;
    public ArrayList<VideoFile> files;
    public Play play;
}
