/*
 * Downloads a bot animation over HTTP and saves it to the app's internal storage through FileUtil,
 * reporting only whether a local file resulted. A Retrofit proxy for the nested interface is
 * created on every call, and the request runs synchronously, so the calling thread blocks until
 * both the download and the save finish.
 */
package com.cydario.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cydario.logging.Logger;
import com.cydario.utilities.FileUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class BotAnimationDownloadApi {

    private static final String TAG = "BotAnimationDownloadApi";
    public static final String BASE_URL = "https://media.files.example/bot/";

    private final FileUtil fileUtil;
    private final Retrofit retrofit;

    public BotAnimationDownloadApi(
            @NonNull FileUtil fileUtil,
            @NonNull Retrofit retrofit
    ) {
        this.fileUtil = fileUtil;
        this.retrofit = retrofit;
    }

    public boolean downloadBotAnimation(@NonNull Context context, @NonNull String fileName, @NonNull String sourceUrl) {
        // @Url makes sourceUrl the full request target; a relative value resolves against the
        // Retrofit instance's base URL.
        Call<ResponseBody> fileDownloadCall = retrofit.create(BotAnimationApi.class).fetchAnimation(sourceUrl);
        boolean fileAvailableLocally = false;
        try {
            Response<ResponseBody> response = fileDownloadCall.execute();

            if (response != null && response.isSuccessful()) {
                if (response.body() != null) {
                    fileAvailableLocally = fileUtil.saveToInternalAppStorage(context, fileName, response);
                }
            }
        } catch (IOException e) {
            // I/O failures from the call end as false; runtime exceptions still reach the caller.
            Logger.errorWithThrowable(TAG, e, "IOException saving bot animation file - download");
        }
        return fileAvailableLocally;
    }

    interface BotAnimationApi {
        @Streaming
        @GET
        Call<ResponseBody> fetchAnimation(@Url @NonNull String url);
    }
}
