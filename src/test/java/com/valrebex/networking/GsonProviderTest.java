/*
 * Tests the Gson instance GsonProvider shares for the networking models. One test reads a sample
 * video list, writes it and reads the output again, checking both reads with assertVideos. Another
 * checks that Gson hands each listed model to an adapter nested in ModelTypeAdapters. The last
 * covers a null document, empty and null values, nested objects and how a VodItem is written back.
 */
package com.valrebex.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valrebex.networking.gson.GsonProvider;
import com.valrebex.networking.model.*;
import com.valrebex.networking.model.playback.Drm;
import com.valrebex.networking.model.playback.Play;
import com.valrebex.networking.model.playback.PlayProgress;
import com.valrebex.networking.model.playback.VideoLog;
import com.valrebex.networking.model.search.FacetOption;
import com.valrebex.networking.model.search.SearchFacet;
import com.valrebex.networking.model.search.SearchFacetCollection;
import com.valrebex.networking.model.search.SearchResponse;
import com.valrebex.networking.model.search.SearchResult;

import org.junit.Test;

import model.adapters.ModelTypeAdapters;

public class GsonProviderTest {
    /**
     * The sample mixes a snake_case key, nested objects, a list, a float and a null name. It also
     * has an unknown key holding an object and an array, which reading must pass over.
     */
    private static final String VIDEOS = "{\"total\":2,\"page\":1,\"per_page\":25,\"paging\":{\"next\":\"/videos?page=2\"},"
            + "\"data\":[{\"uri\":\"/videos/1\",\"name\":\"Dawn\",\"duration\":61,\"user\":{\"uri\":\"/users/7\",\"name\":\"Ann\"},"
            + "\"pictures\":{\"sizes\":[{\"width\":640,\"height\":360,\"link\":\"http://img/1.jpg\"}]},"
            + "\"play\":{\"progress\":{\"seconds\":12.5}},\"unknown_key\":{\"x\":[1]}},{\"uri\":\"/videos/2\",\"name\":null}]}";

    private static void assertVideos(VideoList videos) {
        assertEquals(2, videos.total);
        assertEquals(25, videos.perPage);
        assertEquals("/videos?page=2", videos.paging.next);
        assertEquals(2, videos.data.size());
        Video dawn = videos.data.get(0);
        assertEquals("/videos/1", dawn.uri);
        assertEquals(61, dawn.duration);
        assertEquals("Ann", dawn.user.name);
        assertEquals(640, dawn.pictures.sizes.get(0).width);
        assertEquals(12.5f, dawn.play.progress.seconds, 0f);
        assertNull(videos.data.get(1).name);
    }

    @Test
    public void readsAndWritesModelsThroughTheAdapters() {
        Gson gson = GsonProvider.getGson();
        // getGson returns one shared instance on each call, while createBuilder gives a new
        // builder each time.
        assertSame(gson, GsonProvider.getGson());
        assertNotSame(GsonProvider.createBuilder(), GsonProvider.createBuilder());

        VideoList videos = gson.fromJson(VIDEOS, VideoList.class);
        assertVideos(videos);
        String written = gson.toJson(videos);
        // The output keeps the JSON key per_page rather than the Java field name perPage.
        assertTrue(written, written.contains("\"per_page\":25"));
        assertVideos(gson.fromJson(written, VideoList.class));
    }

    @Test
    public void everyModelHasItsOwnAdapter() {
        Class<?>[] models = {BaseModel.class, Category.class, CategoryList.class, Channel.class, ChannelList.class,
                Comment.class, CommentList.class, Connection.class, ConnectionCollection.class, Drm.class,
                Email.class, Embed.class, FacetOption.class, FeedItem.class, FeedList.class, Group.class,
                Interaction.class, InteractionCollection.class, Metadata.class, Paging.class, Picture.class,
                PictureCollection.class, PictureResource.class, Play.class, PlayProgress.class, Preferences.class,
                Privacy.class, Quota.class, Recommendation.class, SearchFacet.class, SearchFacetCollection.class,
                SearchResponse.class, SearchResult.class, Space.class, StatsCollection.class, Tag.class,
                UploadQuota.class, User.class, UserBadge.class, UserList.class, Video.class, VideoFile.class,
                VideoList.class, VideoLog.class, VideosPreference.class, VimeoAccount.class, VodItem.class,
                VodItem.Publish.class, VodList.class, Website.class};
        for (Class<?> model : models) {
            Class<?> adapter = GsonProvider.getGson().getAdapter(model).getClass();
            // An adapter Gson built by reflection would be nested in Gson's own factory class, so
            // this fails for any model not served by ModelTypeAdapters. The model name is the
            // failure message.
            assertEquals(model.getName(), ModelTypeAdapters.class, adapter.getEnclosingClass());
        }
    }

    @Test
    public void handlesNullsListsNestedAndInheritedFields() {
        Gson gson = GsonProvider.getGson();
        // The JSON literal null reads as a null object, not an empty one.
        assertNull(gson.fromJson("null", VideoList.class));

        VodItem item = gson.fromJson("{\"uri\":\"/vod/1\",\"publish\":{\"time\":\"2020-01-01\"},"
                + "\"film\":{\"files\":[],\"metadata\":null}}", VodItem.class);
        assertEquals("/vod/1", item.uri);
        assertEquals("2020-01-01", item.publish.time);
        assertTrue(item.film.files.isEmpty());
        assertNull(item.film.metadata);
        // On writing, the null metadata is left out and the unset int duration appears as 0. The
        // keys follow the adapter's order, film before publish, whatever order the input had.
        assertEquals("{\"uri\":\"/vod/1\",\"film\":{\"duration\":0,\"files\":[]},\"publish\":{\"time\":\"2020-01-01\"}}",
                gson.toJson(item));

        // Only uri is checked here, and reading must not fail on the name key.
        assertEquals("/x", gson.fromJson("{\"uri\":\"/x\",\"name\":\"skipped\"}", BaseModel.class).uri);

        // Search results nest a video inside each data entry and facet options under facets.type.
        SearchResponse response = gson.fromJson("{\"data\":[{\"type\":\"video\",\"video\":{\"name\":\"V\"}}],"
                + "\"facets\":{\"type\":{\"options\":[{\"name\":\"video\",\"total\":3}]}}}", SearchResponse.class);
        assertEquals("V", response.data.get(0).video.name);
        assertEquals(3, response.facets.type.options.get(0).total);
    }
}
