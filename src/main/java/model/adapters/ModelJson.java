/*
 * Turns each API model into JSON and back by reflection: each model has a typed write overload and
 * a read method, and all of them pass the work to writeModel and readModel. Both of those get a
 * key-to-field map for the class hierarchy from fields and then walk it. Writing emits every
 * field, while reading sets only the fields whose keys appear. List fields are bracketed here and
 * handed to ModelTypeAdapters.writeList or readList with the element class from elementType; other
 * values go to writeValue or readValue with the field's declared class. Reflection failures come
 * out as IOException.
 */
package model.adapters;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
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
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The JSON form of every API model, for the adapters in {@link ModelTypeAdapters}: each model is an
 * object of its fields (its superclasses' too), named by the Gson instance's field naming strategy.
 * A field's value goes through the Gson instance's adapter for its type, so nested models go
 * through their own adapters; ArrayList fields are arrays of their element type. A JSON null gives
 * null, and keys that name no field are skipped.
 */
final class ModelJson {

    /**
     * Holds only static helpers; the private constructor prevents instances.
     */
    private ModelJson() {
    }

    /**
     * Fields come from value.getClass(), not from the parameter type, so a Category passed here is
     * written with name and link as well as uri.
     */
    static void write(Gson gson, JsonWriter writer, BaseModel value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Category value) throws IOException {
        writeModel(gson, writer, value);
    }

    /**
     * The data field takes the list path in writeModel and becomes a JSON array of Category
     * objects.
     */
    static void write(Gson gson, JsonWriter writer, CategoryList value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Channel value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, ChannelList value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Connection value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, ConnectionCollection value) throws IOException {
        writeModel(gson, writer, value);
    }

    /**
     * The user field is a nested model, so it goes through ModelTypeAdapters.writeValue with
     * User.class instead of being expanded here.
     */
    static void write(Gson gson, JsonWriter writer, Comment value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, CommentList value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Drm value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Email value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Embed value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, FacetOption value) throws IOException {
        writeModel(gson, writer, value);
    }

    /**
     * clip is declared as Video, so writeValue receives Video.class for it.
     */
    static void write(Gson gson, JsonWriter writer, FeedItem value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, FeedList value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Group value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Interaction value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, InteractionCollection value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Metadata value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Paging value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Picture value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, PictureCollection value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, PictureResource value) throws IOException {
        writeModel(gson, writer, value);
    }

    /**
     * progressive takes the list path with VideoFile.class; hls, progress and drm each go through
     * writeValue as single objects.
     */
    static void write(Gson gson, JsonWriter writer, Play value) throws IOException {
        writeModel(gson, writer, value);
    }

    /**
     * The float seconds field comes back from Field.get boxed as a Float, with float.class as its
     * declared type.
     */
    static void write(Gson gson, JsonWriter writer, PlayProgress value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Preferences value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Privacy value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Quota value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Recommendation value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, SearchFacet value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, SearchFacetCollection value) throws IOException {
        writeModel(gson, writer, value);
    }

    /**
     * data is written as an array of SearchResult objects, and facets as one nested
     * SearchFacetCollection through writeValue.
     */
    static void write(Gson gson, JsonWriter writer, SearchResponse value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, SearchResult value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Space value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, StatsCollection value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Tag value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, UploadQuota value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, User value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, UserBadge value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, UserList value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Video value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, VideoFile value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, VideoList value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, VideoLog value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, VideosPreference value) throws IOException {
        writeModel(gson, writer, value);
    }

    /**
     * All four fields are written; writeModel leaves out only static fields.
     */
    static void write(Gson gson, JsonWriter writer, VimeoAccount value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, VodItem value) throws IOException {
        writeModel(gson, writer, value);
    }

    /**
     * The nested class is static, so reflection sees only its time field and no reference to an
     * enclosing VodItem.
     */
    static void write(Gson gson, JsonWriter writer, VodItem.Publish value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, VodList value) throws IOException {
        writeModel(gson, writer, value);
    }

    static void write(Gson gson, JsonWriter writer, Website value) throws IOException {
        writeModel(gson, writer, value);
    }

    /**
     * Builds a plain BaseModel: only uri is set, and keys such as name are skipped even when the
     * JSON describes a Category.
     */
    static BaseModel readBaseModel(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, BaseModel.class);
    }

    static Category readCategory(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Category.class);
    }

    static CategoryList readCategoryList(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, CategoryList.class);
    }

    static Channel readChannel(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Channel.class);
    }

    static ChannelList readChannelList(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, ChannelList.class);
    }

    static Connection readConnection(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Connection.class);
    }

    static ConnectionCollection readConnectionCollection(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, ConnectionCollection.class);
    }

    static Comment readComment(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Comment.class);
    }

    static CommentList readCommentList(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, CommentList.class);
    }

    static Drm readDrm(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Drm.class);
    }

    static Email readEmail(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Email.class);
    }

    static Embed readEmbed(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Embed.class);
    }

    static FacetOption readFacetOption(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, FacetOption.class);
    }

    static FeedItem readFeedItem(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, FeedItem.class);
    }

    static FeedList readFeedList(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, FeedList.class);
    }

    static Group readGroup(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Group.class);
    }

    static Interaction readInteraction(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Interaction.class);
    }

    static InteractionCollection readInteractionCollection(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, InteractionCollection.class);
    }

    static Metadata readMetadata(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Metadata.class);
    }

    /**
     * Any page string missing from the JSON, or given as null, stays null in the result.
     */
    static Paging readPaging(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Paging.class);
    }

    static Picture readPicture(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Picture.class);
    }

    static PictureCollection readPictureCollection(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, PictureCollection.class);
    }

    static PictureResource readPictureResource(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, PictureResource.class);
    }

    /**
     * progressive is read through readList with VideoFile.class; hls, progress and drm are read
     * through readValue with their declared classes.
     */
    static Play readPlay(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Play.class);
    }

    static PlayProgress readPlayProgress(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, PlayProgress.class);
    }

    static Preferences readPreferences(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Preferences.class);
    }

    static Privacy readPrivacy(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Privacy.class);
    }

    static Quota readQuota(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Quota.class);
    }

    static Recommendation readRecommendation(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Recommendation.class);
    }

    static SearchFacet readSearchFacet(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, SearchFacet.class);
    }

    static SearchFacetCollection readSearchFacetCollection(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, SearchFacetCollection.class);
    }

    /**
     * The data array is read element by element as SearchResult, and facets as one nested
     * SearchFacetCollection.
     */
    static SearchResponse readSearchResponse(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, SearchResponse.class);
    }

    static SearchResult readSearchResult(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, SearchResult.class);
    }

    static Space readSpace(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Space.class);
    }

    /**
     * A JSON null or an absent plays key leaves the Integer null, where an int field would have
     * stayed 0.
     */
    static StatsCollection readStatsCollection(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, StatsCollection.class);
    }

    static Tag readTag(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Tag.class);
    }

    static UploadQuota readUploadQuota(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, UploadQuota.class);
    }

    static User readUser(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, User.class);
    }

    static UserBadge readUserBadge(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, UserBadge.class);
    }

    static UserList readUserList(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, UserList.class);
    }

    /**
     * The map includes the inherited uri, so a uri key in the JSON lands in the BaseModel part of
     * the Video.
     */
    static Video readVideo(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Video.class);
    }

    static VideoFile readVideoFile(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, VideoFile.class);
    }

    static VideoList readVideoList(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, VideoList.class);
    }

    static VideoLog readVideoLog(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, VideoLog.class);
    }

    static VideosPreference readVideosPreference(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, VideosPreference.class);
    }

    static VimeoAccount readVimeoAccount(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, VimeoAccount.class);
    }

    static VodItem readVodItem(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, VodItem.class);
    }

    /**
     * getDeclaredConstructor finds the implicit public no-argument constructor of this static
     * nested class.
     */
    static VodItem.Publish readVodItemPublish(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, VodItem.Publish.class);
    }

    static VodList readVodList(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, VodList.class);
    }

    /**
     * Website's only superclass is Object, so just name and link are looked up.
     */
    static Website readWebsite(Gson gson, JsonReader reader) throws IOException {
        return readModel(gson, reader, Website.class);
    }

    /**
     * Maps each JSON key to its field, superclass fields first: for Category the recursion adds
     * uri from BaseModel, then name and link, and stops because BaseModel's superclass is Object.
     * Keys come from Gson's field naming strategy, so perPage stays perPage under the default
     * identity policy and becomes per_page under LOWER_CASE_WITH_UNDERSCORES. The map is rebuilt
     * for every model read or written.
     */
    private static Map<String, Field> fields(Gson gson, Class<?> type) {
        // LinkedHashMap keeps insertion order, and that order becomes the key order on write; a
        // subclass field whose key is already taken replaces the superclass field but keeps its
        // slot.
        Map<String, Field> fields = new LinkedHashMap<>();
        if (type.getSuperclass() != Object.class) {
            fields.putAll(fields(gson, type.getSuperclass()));
        }
        // getDeclaredFields returns non-public fields but not inherited ones, hence the recursion;
        // Java does not promise that its order matches the source.
        for (Field field : type.getDeclaredFields()) {
            // Static fields are skipped, so constants never become JSON keys.
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.put(gson.fieldNamingStrategy().translateName(field), field);
            }
        }
        return fields;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void writeModel(Gson gson, JsonWriter writer, Object value) throws IOException {
        // A null model becomes a JSON null, so getClass is never called on null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        try {
            for (Map.Entry<String, Field> entry : fields(gson, value.getClass()).entrySet()) {
                Field field = entry.getValue();
                // Field.get boxes primitive fields, so an int total comes back as an Integer;
                // access succeeds because every field of the models shown is public.
                Object fieldValue = field.get(value);
                // The key goes out before its value; for example, a Category with uri u1, name A
                // and link null gives {"uri":"u1","name":"A","link":null}.
                writer.name(entry.getKey());
                if (fieldValue == null) {
                    // A JsonWriter with serializeNulls off drops the pending key together with
                    // this null; otherwise both are kept.
                    writer.nullValue();
                } else if (field.getType() == ArrayList.class) {
                    // The exact class test means only fields declared as ArrayList take this path,
                    // and the brackets are written here around whatever writeList emits.
                    writer.beginArray();
                    ModelTypeAdapters.writeList(gson, elementType(field), writer, (ArrayList) fieldValue);
                    writer.endArray();
                } else {
                    // writeValue receives the declared type, such as User.class for Comment.user,
                    // not the runtime class of the value.
                    ModelTypeAdapters.writeValue(gson, (Class) field.getType(), writer, fieldValue);
                }
            }
        } catch (IllegalAccessException e) {
            // Wrapping keeps IOException as the only checked exception, the same one JsonWriter
            // itself throws.
            throw new IOException(e);
        }
        writer.endObject();
    }

    private static <T> T readModel(Gson gson, JsonReader reader, Class<T> type) throws IOException {
        // Consuming the null token leaves the reader positioned at the next value.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        try {
            // Needs a no-argument constructor, which every model shown has implicitly; fields
            // start at Java defaults of null, 0 or false.
            T model = type.getDeclaredConstructor().newInstance();
            Map<String, Field> fields = fields(gson, type);
            reader.beginObject();
            while (reader.hasNext()) {
                // Keys must match the translated names exactly; when a key appears twice, the
                // later value overwrites the earlier one.
                Field field = fields.get(reader.nextName());
                if (field == null) {
                    // skipValue drops the whole value, nested objects and arrays included, so
                    // unknown keys of any shape pass without error.
                    reader.skipValue();
                } else if (reader.peek() == JsonToken.NULL) {
                    // The field keeps its default, so "total": null leaves an int at 0 and a
                    // String at null.
                    reader.nextNull();
                } else if (field.getType() == ArrayList.class) {
                    reader.beginArray();
                    // readList receives the element class, such as Category.class for
                    // CategoryList.data, and its result replaces the field outright.
                    field.set(model, ModelTypeAdapters.readList(gson, elementType(field), reader));
                    reader.endArray();
                } else {
                    // For a primitive field, Field.set unboxes the wrapper that readValue returns,
                    // for example an Integer into an int.
                    field.set(model, ModelTypeAdapters.readValue(gson, field.getType(), reader));
                }
            }
            // For Category, {"uri":"u1","extra":1,"name":"A"} sets uri and name, skips extra and
            // leaves link null before endObject consumes the closing brace.
            reader.endObject();
            return model;
        } catch (ReflectiveOperationException e) {
            // Covers a missing constructor, a failed instantiation and denied field access, each
            // reported as IOException.
            throw new IOException(e);
        }
    }

    /**
     * Returns the list's type argument, such as VideoFile.class for Video.files; the field must be
     * declared with a plain class as its argument, as every ArrayList field shown is, or a cast
     * here fails.
     */
    private static Class<?> elementType(Field field) {
        return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
    }
}
