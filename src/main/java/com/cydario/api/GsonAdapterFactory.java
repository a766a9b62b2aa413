/*
 * Builds a Gson that maps camelCase Java fields to lowercase underscored JSON keys, so userName
 * reads and writes user_name.
 */
package com.cydario.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonAdapterFactory {

    public static Gson createGson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }
}
