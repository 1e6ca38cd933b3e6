/*
 * One result: a type string with a slot each for a Video, a User, a Channel and a Group.
 */
package com.valrebex.networking.model.search;

import com.valrebex.networking.model.Channel;
import com.valrebex.networking.model.Group;
import com.valrebex.networking.model.User;
import com.valrebex.networking.model.Video;

public class SearchResult {
    public String type;
    public Video video;
    public User user;
    public Channel channel;
    public Group group;
}
