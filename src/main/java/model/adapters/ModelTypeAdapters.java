/*
 * Connects Gson to hand-written model serialization. ModelAdapterFactory maps a requested raw
 * class to a small TypeAdapter. Each adapter sends writes to a ModelJson.write overload and reads
 * to a per-type ModelJson read method, and passes along the Gson instance it was built with. The
 * four static helpers get an adapter from a Gson instance with getAdapter and apply it to one
 * value or to each element of a list. The list helpers neither open nor close a JSON array, so
 * callers must bracket them with beginArray and endArray. The factory returns null for any class
 * it does not name exactly, which leaves that type to Gson's other factories.
 */
package model.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.valrebex.networking.model.BaseModel;
import com.valrebex.networking.model.Category;
import com.valrebex.networking.model.CategoryList;
import com.valrebex.networking.model.Channel;
import com.valrebex.networking.model.ChannelList;
import com.valrebex.networking.model.Comment;
import com.valrebex.networking.model.CommentList;
import com.valrebex.networking.model.Connection;
import com.valrebex.networking.model.ConnectionCollection;
import com.valrebex.networking.model.Email;
import com.valrebex.networking.model.Embed;
import com.valrebex.networking.model.FeedItem;
import com.valrebex.networking.model.FeedList;
import com.valrebex.networking.model.Group;
import com.valrebex.networking.model.Interaction;
import com.valrebex.networking.model.InteractionCollection;
import com.valrebex.networking.model.Metadata;
import com.valrebex.networking.model.Paging;
import com.valrebex.networking.model.Picture;
import com.valrebex.networking.model.PictureCollection;
import com.valrebex.networking.model.PictureResource;
import com.valrebex.networking.model.Preferences;
import com.valrebex.networking.model.Privacy;
import com.valrebex.networking.model.Quota;
import com.valrebex.networking.model.Recommendation;
import com.valrebex.networking.model.Space;
import com.valrebex.networking.model.StatsCollection;
import com.valrebex.networking.model.Tag;
import com.valrebex.networking.model.UploadQuota;
import com.valrebex.networking.model.User;
import com.valrebex.networking.model.UserBadge;
import com.valrebex.networking.model.UserList;
import com.valrebex.networking.model.Video;
import com.valrebex.networking.model.VideoFile;
import com.valrebex.networking.model.VideoList;
import com.valrebex.networking.model.VideosPreference;
import com.valrebex.networking.model.VimeoAccount;
import com.valrebex.networking.model.VodItem;
import com.valrebex.networking.model.VodList;
import com.valrebex.networking.model.Website;
import com.valrebex.networking.model.playback.Drm;
import com.valrebex.networking.model.playback.Play;
import com.valrebex.networking.model.playback.PlayProgress;
import com.valrebex.networking.model.playback.VideoLog;
import com.valrebex.networking.model.search.FacetOption;
import com.valrebex.networking.model.search.SearchFacet;
import com.valrebex.networking.model.search.SearchFacetCollection;
import com.valrebex.networking.model.search.SearchResponse;
import com.valrebex.networking.model.search.SearchResult;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Utility class to store and aggregate API model type adapter TypeAdapters.
 */
public final class ModelTypeAdapters {

    /**
     * Writes a model to JSON format using the {@link TypeAdapter} returned by the passed in {@link Gson} instance
     * for the given <T> class.
     *
     * @param gson      The {@link Gson} instance to get the {@link TypeAdapter} from.
     * @param clazz     The {@link Class} to associate with the {@link TypeAdapter}.
     * @param writer    The {@link JsonWriter} that outputs the written JSON.
     * @param value     The <T> that will be written as the JSON.
     * @param <T>       The type of the resource.
     *
     * @throws IOException If writing was not successful.
     */
    static <T> void writeValue(Gson gson, Class<T> clazz, JsonWriter writer, T value) throws IOException {
        // getAdapter finds, and caches per type, the adapter this Gson resolves for clazz. If
        // ModelAdapterFactory is registered on this Gson and names clazz, that is one of the
        // adapters below; otherwise it is whatever Gson's other factories produce.
        TypeAdapter<T> adapter = gson.getAdapter(clazz);
        // Writes exactly one JSON value at the writer's current position and wraps nothing around
        // it. Inside an object, the caller must already have written the field name, or JsonWriter
        // rejects the value.
        adapter.write(writer, value);
    }

    /**
     * Reads a list of models from JSON format using the {@link TypeAdapter} returned by the passed in {@link Gson}
     * instance for the given <T> class.
     *
     * @param gson      The {@link Gson} instance to get the {@link TypeAdapter} from.
     * @param clazz     The {@link Class} to associate with the {@link TypeAdapter}.
     * @param reader    The {@link JsonReader} that reads the incoming JSON.
     * @param <T>       The individual type of resource in the list.
     *
     * @return The collection of parsed model type <T>.
     *
     * @throws IOException If reading was not successful.
     */
    static <T> ArrayList<T> readList(Gson gson, Class<T> clazz, JsonReader reader) throws IOException {
        // A new list is built on each call. When the reader is already at the closing bracket, as
        // for [], the loop never runs and an empty list is returned.
        ArrayList<T> list = new ArrayList<>();
        // The adapter is fetched once before the loop rather than once per element, so every
        // element is read by the same adapter.
        TypeAdapter<T> typeAdapter = gson.getAdapter(clazz);
        // hasNext only reports whether the current array has more elements. The caller must
        // therefore already have called beginArray and must call endArray after this returns,
        // because the loop stops before the closing bracket without consuming it. For [a,b,c],
        // three reads run and then hasNext turns false at ].
        while (reader.hasNext()) {
            // Each read has to consume one whole element; otherwise the next hasNext and read
            // would start partway into the previous element.
            T value = typeAdapter.read(reader);
            // Elements are appended in document order, so list index i holds the i-th array
            // element.
            list.add(value);
        }
        // If any read throws, the exception propagates and the partly filled list is dropped,
        // since it is only a local.
        return list;
    }

    /**
     * Reads a model from JSON format using the {@link TypeAdapter} returned by the passed in {@link Gson} instance
     * for the given <T> class.
     *
     * @param gson      The {@link Gson} instance to get the {@link TypeAdapter} from.
     * @param clazz     The {@link Class} to associate with the {@link TypeAdapter}.
     * @param reader    The {@link JsonReader} that reads the incoming JSON.
     * @param <T>       The type of resource.
     *
     * @return The parsed model of type <T>.
     *
     * @throws IOException If reading was not successful.
     */
    static <T> T readValue(Gson gson, Class<T> clazz, JsonReader reader) throws IOException {
        // Unlike readList, this consumes one complete value at the current position, so it fits a
        // single field value rather than a run of array elements.
        TypeAdapter<T> typeAdapter = gson.getAdapter(clazz);
        // Whatever the adapter returns is passed straight back, including a null if the adapter
        // yields one.
        return typeAdapter.read(reader);
    }

    /**
     * Writes models of type <T> to JSON format using the {@link TypeAdapter} returned by the passed in {@link Gson}
     * instance for the given <T> class.
     *
     * @param gson              The {@link Gson} instance to get the {@link TypeAdapter} from.
     * @param clazz             The {@link Class} to associate with the {@link TypeAdapter}.
     * @param writer            The {@link JsonWriter} that outputs the written JSON.
     * @param resourceList      The {@link ArrayList} of <T>
     * @param <T>               The type of individual resource.
     *
     * @throws IOException If writing was not successful.
     */
    static<T> void writeList(Gson gson, Class<T> clazz, JsonWriter writer, ArrayList<T> resourceList) throws IOException {
        // As in readList, one adapter serves every element. No beginArray or endArray is written,
        // so the caller must open the array before this call and close it after, or the output is
        // not a valid array.
        TypeAdapter<T> adapter = gson.getAdapter(clazz);
        // The for-each loop needs a non-null list, and a null one throws NullPointerException.
        // Elements go out in list order. An empty list writes nothing, so between the caller's
        // brackets it comes out as [].
        for (T t : resourceList) {
            // Each element, null ones included, is handed to the adapter as it is; how a null is
            // written is left to that adapter.
            adapter.write(writer, t);
        }
    }

    // Model Type Adapters
    static class BaseModelAdapter extends TypeAdapter<BaseModel> {
        /**
         * This is the Gson instance the factory received in create. Every read and write passes it
         * on to ModelJson, so ModelJson works with the same Gson that asked for this adapter.
         */
        private final Gson gson;

        /**
         * The factory builds one of these when the requested raw type is exactly BaseModel, and
         * hands it the Gson from create.
         */
        public BaseModelAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, BaseModel value) throws IOException {
            // value has the static type BaseModel here, so Java picks the BaseModel overload of
            // ModelJson.write at compile time, even when the runtime object is a more specific
            // model. An overload for a subclass is not reached through this adapter.
            ModelJson.write(gson, writer, value);
        }

        @Override
        public BaseModel read(JsonReader reader) throws IOException {
            // Every read goes to readBaseModel whatever the JSON contains, so the result is
            // whatever that method builds for a BaseModel-typed field.
            return ModelJson.readBaseModel(gson, reader);
        }
    }

    /**
     * Handles Category alone. The factory returns it only for that exact class, and CategoryList
     * gets its own adapter instead of this one.
     */
    static class CategoryAdapter extends TypeAdapter<Category> {
        private final Gson gson;

        public CategoryAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Category value) throws IOException {
            // The overload for this call is fixed at compile time by the declared type Category of
            // value, so changing the parameter type would change which ModelJson.write runs.
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Category read(JsonReader reader) throws IOException {
            return ModelJson.readCategory(gson, reader);
        }
    }

    /**
     * Returned when CategoryList itself is requested. The whole read is handed to
     * readCategoryList, so this adapter never walks the list elements itself.
     */
    static class CategoryListAdapter extends TypeAdapter<CategoryList> {
        private final Gson gson;

        public CategoryListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, CategoryList value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public CategoryList read(JsonReader reader) throws IOException {
            return ModelJson.readCategoryList(gson, reader);
        }
    }

    /**
     * Used for Channel values. Like the other adapters here, it holds no state besides the final
     * Gson reference, so one instance can serve any number of reads and writes.
     */
    static class ChannelAdapter extends TypeAdapter<Channel> {
        private final Gson gson;

        public ChannelAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Channel value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Channel read(JsonReader reader) throws IOException {
            return ModelJson.readChannel(gson, reader);
        }
    }

    /**
     * Paired with the ChannelList branch near the end of the factory chain. Reads go to
     * readChannelList, and writes bind to the ChannelList overload of ModelJson.write.
     */
    static class ChannelListAdapter extends TypeAdapter<ChannelList> {
        private final Gson gson;

        public ChannelListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, ChannelList value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public ChannelList read(JsonReader reader) throws IOException {
            return ModelJson.readChannelList(gson, reader);
        }
    }

    /**
     * Connection is the first class the factory tests. ConnectionCollection is a separate branch
     * with its own adapter, so the two never share one.
     */
    static class ConnectionAdapter extends TypeAdapter<Connection> {
        private final Gson gson;

        public ConnectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Connection value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Connection read(JsonReader reader) throws IOException {
            return ModelJson.readConnection(gson, reader);
        }
    }

    /**
     * Serves ConnectionCollection only. A request for Connection never reaches it, because the
     * factory compares classes with == rather than by assignability.
     */
    static class ConnectionCollectionAdapter extends TypeAdapter<ConnectionCollection> {
        private final Gson gson;

        public ConnectionCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, ConnectionCollection value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public ConnectionCollection read(JsonReader reader) throws IOException {
            return ModelJson.readConnectionCollection(gson, reader);
        }
    }

    /**
     * Single Comment values pass through here, while CommentList has its own adapter and its own
     * ModelJson read method.
     */
    static class CommentAdapter extends TypeAdapter<Comment> {
        private final Gson gson;

        public CommentAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Comment value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Comment read(JsonReader reader) throws IOException {
            return ModelJson.readComment(gson, reader);
        }
    }

    /**
     * The CommentList branch is the last one in the factory chain before the null fallback. Reads
     * go to readCommentList.
     */
    static class CommentListAdapter extends TypeAdapter<CommentList> {
        private final Gson gson;

        public CommentListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, CommentList value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public CommentList read(JsonReader reader) throws IOException {
            return ModelJson.readCommentList(gson, reader);
        }
    }

    /**
     * Drm comes from the playback package but is matched the same way as the top-level models, by
     * exact class, and is read by readDrm.
     */
    static class DrmAdapter extends TypeAdapter<Drm> {
        private final Gson gson;

        public DrmAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Drm value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Drm read(JsonReader reader) throws IOException {
            return ModelJson.readDrm(gson, reader);
        }
    }

    /**
     * Email values are read by readEmail. The write call binds to whichever ModelJson.write
     * overload best fits the static type Email.
     */
    static class EmailAdapter extends TypeAdapter<Email> {
        private final Gson gson;

        public EmailAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Email value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Email read(JsonReader reader) throws IOException {
            return ModelJson.readEmail(gson, reader);
        }
    }

    /**
     * Embed is matched by exact class, so a subclass of Embed would not get this adapter from the
     * factory.
     */
    static class EmbedAdapter extends TypeAdapter<Embed> {
        private final Gson gson;

        public EmbedAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Embed value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Embed read(JsonReader reader) throws IOException {
            return ModelJson.readEmbed(gson, reader);
        }
    }

    /**
     * FacetOption comes from the search package. Its read goes to readFacetOption and is
     * independent of the SearchFacet and SearchFacetCollection adapters.
     */
    static class FacetOptionAdapter extends TypeAdapter<FacetOption> {
        private final Gson gson;

        public FacetOptionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, FacetOption value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public FacetOption read(JsonReader reader) throws IOException {
            return ModelJson.readFacetOption(gson, reader);
        }
    }

    /**
     * Handles one FeedItem. A whole FeedList goes through FeedListAdapter instead, which sends its
     * read to readFeedList.
     */
    static class FeedItemAdapter extends TypeAdapter<FeedItem> {
        private final Gson gson;

        public FeedItemAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, FeedItem value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public FeedItem read(JsonReader reader) throws IOException {
            return ModelJson.readFeedItem(gson, reader);
        }
    }

    /**
     * The factory checks FeedList early in its chain. The full read is delegated to readFeedList.
     */
    static class FeedListAdapter extends TypeAdapter<FeedList> {
        private final Gson gson;

        public FeedListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, FeedList value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public FeedList read(JsonReader reader) throws IOException {
            return ModelJson.readFeedList(gson, reader);
        }
    }

    /**
     * Group values are read by readGroup and written through the Group overload resolved for the
     * call below.
     */
    static class GroupAdapter extends TypeAdapter<Group> {
        private final Gson gson;

        public GroupAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Group value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Group read(JsonReader reader) throws IOException {
            return ModelJson.readGroup(gson, reader);
        }
    }

    /**
     * Interaction and InteractionCollection are separate branches, and this adapter is returned
     * only for the first.
     */
    static class InteractionAdapter extends TypeAdapter<Interaction> {
        private final Gson gson;

        public InteractionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Interaction value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Interaction read(JsonReader reader) throws IOException {
            return ModelJson.readInteraction(gson, reader);
        }
    }

    /**
     * Returned only for InteractionCollection. Its read is handed to readInteractionCollection
     * rather than built from InteractionAdapter.
     */
    static class InteractionCollectionAdapter extends TypeAdapter<InteractionCollection> {
        private final Gson gson;

        public InteractionCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, InteractionCollection value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public InteractionCollection read(JsonReader reader) throws IOException {
            return ModelJson.readInteractionCollection(gson, reader);
        }
    }

    /**
     * Metadata values are read by readMetadata. The factory tests this class near the end of its
     * chain, but since every test is exact equality, that position does not change which adapter
     * is picked.
     */
    static class MetadataAdapter extends TypeAdapter<Metadata> {
        private final Gson gson;

        public MetadataAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Metadata value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Metadata read(JsonReader reader) throws IOException {
            return ModelJson.readMetadata(gson, reader);
        }
    }

    /**
     * Paging values go to readPaging on read and to the Paging overload of ModelJson.write on
     * write.
     */
    static class PagingAdapter extends TypeAdapter<Paging> {
        private final Gson gson;

        public PagingAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Paging value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Paging read(JsonReader reader) throws IOException {
            return ModelJson.readPaging(gson, reader);
        }
    }

    /**
     * Handles single Picture values. PictureCollection and PictureResource each have their own
     * adapter and read method.
     */
    static class PictureAdapter extends TypeAdapter<Picture> {
        private final Gson gson;

        public PictureAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Picture value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Picture read(JsonReader reader) throws IOException {
            return ModelJson.readPicture(gson, reader);
        }
    }

    /**
     * Returned for PictureCollection. The read is delegated whole to readPictureCollection.
     */
    static class PictureCollectionAdapter extends TypeAdapter<PictureCollection> {
        private final Gson gson;

        public PictureCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, PictureCollection value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public PictureCollection read(JsonReader reader) throws IOException {
            return ModelJson.readPictureCollection(gson, reader);
        }
    }

    /**
     * Returned for PictureResource, which the factory tests separately from Picture and
     * PictureCollection.
     */
    static class PictureResourceAdapter extends TypeAdapter<PictureResource> {
        private final Gson gson;

        public PictureResourceAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, PictureResource value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public PictureResource read(JsonReader reader) throws IOException {
            return ModelJson.readPictureResource(gson, reader);
        }
    }

    /**
     * Play comes from the playback package and is read by readPlay. PlayProgress is a different
     * class with its own adapter.
     */
    static class PlayAdapter extends TypeAdapter<Play> {
        private final Gson gson;

        public PlayAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Play value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Play read(JsonReader reader) throws IOException {
            return ModelJson.readPlay(gson, reader);
        }
    }

    /**
     * Returned only for PlayProgress. Reads go to readPlayProgress, not to the Play reader.
     */
    static class PlayProgressAdapter extends TypeAdapter<PlayProgress> {
        private final Gson gson;

        public PlayProgressAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, PlayProgress value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public PlayProgress read(JsonReader reader) throws IOException {
            return ModelJson.readPlayProgress(gson, reader);
        }
    }

    /**
     * Preferences and VideosPreference are distinct classes, and this adapter answers only the
     * Preferences branch.
     */
    static class PreferencesAdapter extends TypeAdapter<Preferences> {
        private final Gson gson;

        public PreferencesAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Preferences value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Preferences read(JsonReader reader) throws IOException {
            return ModelJson.readPreferences(gson, reader);
        }
    }

    /**
     * Privacy values are read by readPrivacy and written through the overload chosen from the
     * static type Privacy.
     */
    static class PrivacyAdapter extends TypeAdapter<Privacy> {
        private final Gson gson;

        public PrivacyAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Privacy value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Privacy read(JsonReader reader) throws IOException {
            return ModelJson.readPrivacy(gson, reader);
        }
    }

    /**
     * Quota and UploadQuota are matched separately, so this adapter never handles an UploadQuota
     * request.
     */
    static class QuotaAdapter extends TypeAdapter<Quota> {
        private final Gson gson;

        public QuotaAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Quota value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Quota read(JsonReader reader) throws IOException {
            return ModelJson.readQuota(gson, reader);
        }
    }

    /**
     * Recommendation values go to readRecommendation. As with every adapter here, the Gson passed
     * in is forwarded unchanged.
     */
    static class RecommendationAdapter extends TypeAdapter<Recommendation> {
        private final Gson gson;

        public RecommendationAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Recommendation value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Recommendation read(JsonReader reader) throws IOException {
            return ModelJson.readRecommendation(gson, reader);
        }
    }

    /**
     * Handles one SearchFacet. The collection of facets is served by SearchFacetCollectionAdapter.
     */
    static class SearchFacetAdapter extends TypeAdapter<SearchFacet> {
        private final Gson gson;

        public SearchFacetAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, SearchFacet value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public SearchFacet read(JsonReader reader) throws IOException {
            return ModelJson.readSearchFacet(gson, reader);
        }
    }

    /**
     * Returned for SearchFacetCollection, which the factory tests before the single SearchFacet
     * class. Because both tests are exact, the order has no effect on the result.
     */
    static class SearchFacetCollectionAdapter extends TypeAdapter<SearchFacetCollection> {
        private final Gson gson;

        public SearchFacetCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, SearchFacetCollection value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public SearchFacetCollection read(JsonReader reader) throws IOException {
            return ModelJson.readSearchFacetCollection(gson, reader);
        }
    }

    /**
     * SearchResponse values are read by readSearchResponse and written through the SearchResponse
     * overload of ModelJson.write.
     */
    static class SearchResponseAdapter extends TypeAdapter<SearchResponse> {
        private final Gson gson;

        public SearchResponseAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, SearchResponse value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public SearchResponse read(JsonReader reader) throws IOException {
            return ModelJson.readSearchResponse(gson, reader);
        }
    }

    /**
     * Returned for SearchResult, which is a different class from SearchResponse and is read by
     * readSearchResult.
     */
    static class SearchResultAdapter extends TypeAdapter<SearchResult> {
        private final Gson gson;

        public SearchResultAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, SearchResult value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public SearchResult read(JsonReader reader) throws IOException {
            return ModelJson.readSearchResult(gson, reader);
        }
    }

    /**
     * Space values are read by readSpace, and writes bind at compile time to the overload for the
     * static type Space.
     */
    static class SpaceAdapter extends TypeAdapter<Space> {
        private final Gson gson;

        public SpaceAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Space value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Space read(JsonReader reader) throws IOException {
            return ModelJson.readSpace(gson, reader);
        }
    }

    /**
     * Returned for StatsCollection. The read is handed whole to readStatsCollection.
     */
    static class StatsCollectionAdapter extends TypeAdapter<StatsCollection> {
        private final Gson gson;

        public StatsCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, StatsCollection value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public StatsCollection read(JsonReader reader) throws IOException {
            return ModelJson.readStatsCollection(gson, reader);
        }
    }

    /**
     * Tag values are read by readTag. The factory matches only the exact class Tag.
     */
    static class TagAdapter extends TypeAdapter<Tag> {
        private final Gson gson;

        public TagAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Tag value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Tag read(JsonReader reader) throws IOException {
            return ModelJson.readTag(gson, reader);
        }
    }

    /**
     * Serves UploadQuota only, separate from QuotaAdapter, and reads through readUploadQuota.
     */
    static class UploadQuotaAdapter extends TypeAdapter<UploadQuota> {
        private final Gson gson;

        public UploadQuotaAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, UploadQuota value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public UploadQuota read(JsonReader reader) throws IOException {
            return ModelJson.readUploadQuota(gson, reader);
        }
    }

    /**
     * Handles a single User. UserList and UserBadge each get their own branch and adapter.
     */
    static class UserAdapter extends TypeAdapter<User> {
        private final Gson gson;

        public UserAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, User value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public User read(JsonReader reader) throws IOException {
            return ModelJson.readUser(gson, reader);
        }
    }

    /**
     * Returned for UserBadge and read by readUserBadge.
     */
    static class UserBadgeAdapter extends TypeAdapter<UserBadge> {
        private final Gson gson;

        public UserBadgeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, UserBadge value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public UserBadge read(JsonReader reader) throws IOException {
            return ModelJson.readUserBadge(gson, reader);
        }
    }

    /**
     * Returned for UserList. The read is delegated whole to readUserList instead of repeatedly
     * calling UserAdapter from here.
     */
    static class UserListAdapter extends TypeAdapter<UserList> {
        private final Gson gson;

        public UserListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, UserList value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public UserList read(JsonReader reader) throws IOException {
            return ModelJson.readUserList(gson, reader);
        }
    }

    /**
     * Handles a single Video. VideoFile, VideoList, VideoLog and VideosPreference are separate
     * classes, each with its own adapter.
     */
    static class VideoAdapter extends TypeAdapter<Video> {
        private final Gson gson;

        public VideoAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Video value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Video read(JsonReader reader) throws IOException {
            return ModelJson.readVideo(gson, reader);
        }
    }

    /**
     * Returned for VideoFile and read by readVideoFile.
     */
    static class VideoFileAdapter extends TypeAdapter<VideoFile> {
        private final Gson gson;

        public VideoFileAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, VideoFile value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public VideoFile read(JsonReader reader) throws IOException {
            return ModelJson.readVideoFile(gson, reader);
        }
    }

    /**
     * VideoList is the second class the factory tests. Its read goes to readVideoList.
     */
    static class VideoListAdapter extends TypeAdapter<VideoList> {
        private final Gson gson;

        public VideoListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, VideoList value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public VideoList read(JsonReader reader) throws IOException {
            return ModelJson.readVideoList(gson, reader);
        }
    }

    /**
     * VideoLog comes from the playback package and is read by readVideoLog.
     */
    static class VideoLogAdapter extends TypeAdapter<VideoLog> {
        private final Gson gson;

        public VideoLogAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, VideoLog value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public VideoLog read(JsonReader reader) throws IOException {
            return ModelJson.readVideoLog(gson, reader);
        }
    }

    /**
     * Returned for VideosPreference, which is a different class from Preferences, and read by
     * readVideosPreference.
     */
    static class VideosPreferenceAdapter extends TypeAdapter<VideosPreference> {
        private final Gson gson;

        public VideosPreferenceAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, VideosPreference value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public VideosPreference read(JsonReader reader) throws IOException {
            return ModelJson.readVideosPreference(gson, reader);
        }
    }

    static class VimeoAccountAdapter extends TypeAdapter<VimeoAccount> {
        private final Gson gson;

        /**
         * Keeps the Gson reference for the two delegated calls below, in the same way as every
         * other adapter in this class.
         */
        public VimeoAccountAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, VimeoAccount value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public VimeoAccount read(JsonReader reader) throws IOException {
            return ModelJson.readVimeoAccount(gson, reader);
        }
    }

    /**
     * Handles VodItem itself. Its nested Publish type is matched by a separate branch and adapter.
     */
    static class VodItemAdapter extends TypeAdapter<VodItem> {
        private final Gson gson;

        public VodItemAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, VodItem value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public VodItem read(JsonReader reader) throws IOException {
            return ModelJson.readVodItem(gson, reader);
        }
    }

    /**
     * VodItem.Publish is a nested type with its own Class object, so it needs this separate
     * adapter and branch. A request for VodItem never yields this adapter, and a request for
     * Publish never yields VodItemAdapter.
     */
    static class VodItemPublishAdapter extends TypeAdapter<VodItem.Publish> {
        private final Gson gson;

        public VodItemPublishAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, VodItem.Publish value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public VodItem.Publish read(JsonReader reader) throws IOException {
            // Reads go to readVodItemPublish, not to readVodItem, so a change to how VodItem is
            // read does not affect Publish values.
            return ModelJson.readVodItemPublish(gson, reader);
        }
    }

    /**
     * Returned for VodList, whose read is delegated whole to readVodList.
     */
    static class VodListAdapter extends TypeAdapter<VodList> {
        private final Gson gson;

        public VodListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, VodList value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public VodList read(JsonReader reader) throws IOException {
            return ModelJson.readVodList(gson, reader);
        }
    }

    /**
     * Website values are read by readWebsite. Writes bind to the ModelJson.write overload chosen
     * from the static type Website.
     */
    static class WebsiteAdapter extends TypeAdapter<Website> {
        private final Gson gson;

        public WebsiteAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Website value) throws IOException {
            ModelJson.write(gson, writer, value);
        }

        @Override
        public Website read(JsonReader reader) throws IOException {
            return ModelJson.readWebsite(gson, reader);
        }
    }

    /**
     * Model Type Adapter Factory
     */
    public static class ModelAdapterFactory implements TypeAdapterFactory {

        /**
         * The casts below are unchecked because the compiler cannot link T to the class tested in
         * each branch. The == test on the raw type is what ties the returned adapter's type to the
         * requested type.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // getRawType drops generic arguments, so a parameterized request is matched by its raw
            // class alone. For a plain class token, it is that class.
            Class<? super T> requestedType = typeToken.getRawType();
            // Classes are compared with == rather than isAssignableFrom, so only exact matches
            // count and a subclass of a listed model falls through. Each of the fifty branches
            // names a different class, so the order of the chain changes only how many comparisons
            // run, not which adapter is chosen.
            if (requestedType == Connection.class) {
                // A new adapter is built on each call to create. Gson caches the adapter it
                // receives for each type token, so create normally runs once per type on a given
                // Gson instance.
                return (TypeAdapter<T>)new ConnectionAdapter(gson);
            } else if (requestedType == VideoList.class) {
                return (TypeAdapter<T>)new VideoListAdapter(gson);
            } else if (requestedType == BaseModel.class) {
                // BaseModel is matched exactly, so a field declared with that
                // type gets BaseModelAdapter while fields declared with a concrete model type get
                // their own adapter.
                return (TypeAdapter<T>)new BaseModelAdapter(gson);
            } else if (requestedType == User.class) {
                return (TypeAdapter<T>)new UserAdapter(gson);
            } else if (requestedType == SearchFacetCollection.class) {
                return (TypeAdapter<T>)new SearchFacetCollectionAdapter(gson);
            } else if (requestedType == InteractionCollection.class) {
                return (TypeAdapter<T>)new InteractionCollectionAdapter(gson);
            } else if (requestedType == Email.class) {
                return (TypeAdapter<T>)new EmailAdapter(gson);
            } else if (requestedType == CategoryList.class) {
                return (TypeAdapter<T>)new CategoryListAdapter(gson);
            } else if (requestedType == FeedList.class) {
                return (TypeAdapter<T>)new FeedListAdapter(gson);
            } else if (requestedType == Video.class) {
                return (TypeAdapter<T>)new VideoAdapter(gson);
            } else if (requestedType == SearchResult.class) {
                return (TypeAdapter<T>)new SearchResultAdapter(gson);
            } else if (requestedType == Picture.class) {
                return (TypeAdapter<T>)new PictureAdapter(gson);
            } else if (requestedType == Paging.class) {
                return (TypeAdapter<T>)new PagingAdapter(gson);
            } else if (requestedType == Quota.class) {
                return (TypeAdapter<T>)new QuotaAdapter(gson);
            } else if (requestedType == Embed.class) {
                return (TypeAdapter<T>)new EmbedAdapter(gson);
            } else if (requestedType == Category.class) {
                return (TypeAdapter<T>)new CategoryAdapter(gson);
            } else if (requestedType == Channel.class) {
                return (TypeAdapter<T>)new ChannelAdapter(gson);
            } else if (requestedType == VideoFile.class) {
                return (TypeAdapter<T>)new VideoFileAdapter(gson);
            } else if (requestedType == Interaction.class) {
                return (TypeAdapter<T>)new InteractionAdapter(gson);
            } else if (requestedType == UserList.class) {
                return (TypeAdapter<T>)new UserListAdapter(gson);
            } else if (requestedType == Comment.class) {
                return (TypeAdapter<T>)new CommentAdapter(gson);
            } else if (requestedType == Tag.class) {
                return (TypeAdapter<T>)new TagAdapter(gson);
            } else if (requestedType == UserBadge.class) {
                return (TypeAdapter<T>)new UserBadgeAdapter(gson);
            } else if (requestedType == StatsCollection.class) {
                return (TypeAdapter<T>)new StatsCollectionAdapter(gson);
            } else if (requestedType == Play.class) {
                return (TypeAdapter<T>)new PlayAdapter(gson);
            } else if (requestedType == Space.class) {
                return (TypeAdapter<T>)new SpaceAdapter(gson);
            } else if (requestedType == VimeoAccount.class) {
                return (TypeAdapter<T>)new VimeoAccountAdapter(gson);
            } else if (requestedType == ConnectionCollection.class) {
                return (TypeAdapter<T>)new ConnectionCollectionAdapter(gson);
            } else if (requestedType == Recommendation.class) {
                return (TypeAdapter<T>)new RecommendationAdapter(gson);
            } else if (requestedType == Website.class) {
                return (TypeAdapter<T>)new WebsiteAdapter(gson);
            } else if (requestedType == Preferences.class) {
                return (TypeAdapter<T>)new PreferencesAdapter(gson);
            } else if (requestedType == VideoLog.class) {
                return (TypeAdapter<T>)new VideoLogAdapter(gson);
            } else if (requestedType == UploadQuota.class) {
                return (TypeAdapter<T>)new UploadQuotaAdapter(gson);
            } else if (requestedType == VodList.class) {
                return (TypeAdapter<T>)new VodListAdapter(gson);
            } else if (requestedType == FacetOption.class) {
                return (TypeAdapter<T>)new FacetOptionAdapter(gson);
            } else if (requestedType == Group.class) {
                return (TypeAdapter<T>)new GroupAdapter(gson);
            } else if (requestedType == Privacy.class) {
                return (TypeAdapter<T>)new PrivacyAdapter(gson);
            } else if (requestedType == SearchFacet.class) {
                return (TypeAdapter<T>)new SearchFacetAdapter(gson);
            } else if (requestedType == SearchResponse.class) {
                return (TypeAdapter<T>)new SearchResponseAdapter(gson);
            } else if (requestedType == VodItem.class) {
                return (TypeAdapter<T>)new VodItemAdapter(gson);
            } else if (requestedType == VideosPreference.class) {
                return (TypeAdapter<T>)new VideosPreferenceAdapter(gson);
            } else if (requestedType == PictureResource.class) {
                return (TypeAdapter<T>)new PictureResourceAdapter(gson);
            } else if (requestedType == FeedItem.class) {
                return (TypeAdapter<T>)new FeedItemAdapter(gson);
            } else if (requestedType == VodItem.Publish.class) {
                // Tested after VodItem. The VodItem branch cannot capture this nested class,
                // because the comparison is exact class identity.
                return (TypeAdapter<T>)new VodItemPublishAdapter(gson);
            } else if (requestedType == PlayProgress.class) {
                return (TypeAdapter<T>)new PlayProgressAdapter(gson);
            } else if (requestedType == ChannelList.class) {
                return (TypeAdapter<T>)new ChannelListAdapter(gson);
            } else if (requestedType == PictureCollection.class) {
                return (TypeAdapter<T>)new PictureCollectionAdapter(gson);
            } else if (requestedType == Metadata.class) {
                return (TypeAdapter<T>)new MetadataAdapter(gson);
            } else if (requestedType == Drm.class) {
                return (TypeAdapter<T>)new DrmAdapter(gson);
            } else if (requestedType == CommentList.class) {
                return (TypeAdapter<T>)new CommentListAdapter(gson);
            } else {
                // Returning null is how a TypeAdapterFactory declines a type, so Gson moves on to
                // its next factory. A model class needs both an adapter and a branch here before
                // this factory will handle it.
                return null;
            }
        }
    }
}
