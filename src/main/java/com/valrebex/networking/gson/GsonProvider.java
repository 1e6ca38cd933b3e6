package com.valrebex.networking.gson;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import model.adapters.ModelTypeAdapters;

/**
 * Provides a cached default {@link Gson} instance for use by other classes.
 */
public class GsonProvider {

    private static Gson gson;

    /**
     * Get the global default Gson configured. Builds a cached Gson instance if none exists,
     * otherwise returns the cached Gson instance.
     *
     * @return The default, built Gson instance.
     */
    public static Gson getGson() {
        // The instance is built on first use and reused afterwards. Later changes to createBuilder
        // do not reach an instance already cached.
        if (gson == null) {
            gson = createBuilder().create();
        }
        return gson;
    }

    /**
     * Get the global default Gson builder.
     *
     * @return The default GsonBuilder.
     */
    public static GsonBuilder createBuilder() {
        // Each call makes a fresh builder, so callers can add settings without altering the cached
        // instance.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new ModelTypeAdapters.ModelAdapterFactory());
        // A field named videoCount maps to the JSON key video_count.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return builder;
    }
}
