/*
 * Builds Gson that maps camelCase Java fields to lower_case_with_underscores JSON names (moreInfo
 * ↔ more_info), and wraps it as Retrofit's converter.
 */
package com.cydario.api.internal;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.converter.gson.GsonConverterFactory;

public class GsonAdapterFactory {

    public static GsonConverterFactory createConverterFactory() {
        return GsonConverterFactory.create(createGson());
    }

    public static Gson createGson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

}
