/*
 * Builds a video list response by splitting a raw text body into per-video field arrays and
 * handing each array to VideoSingleItem.Data.
 */
package com.cydario.backend.entity.api;

import com.cydario.api.model.BaseResponseItem;

import java.util.ArrayList;
import java.util.List;

public class VideosItem extends BaseResponseItem<List<VideoSingleItem.Data>> {

    @Override
    public BaseResponseItem constructItemFromResponse(String body) {
        return parseVideos(body);
    }

    /**
     * Parses a "|"-separated response whose third part holds the videos,
     * separated by "<--->", each with its fields separated by "<->".
     */
    public VideosItem parseVideos(String response) {
        List<VideoSingleItem.Data> data = new ArrayList<>();
        // The pipe sits in a character class because a bare | in split's regex matches the empty
        // string and would split between every character.
        String[] parts = response.trim().split("[|]");
        // Any other part count still calls setData, with an empty list.
        if (parts.length == 3) {
            String[] video_tuples = parts[2].split("<--->");
            for (String video_tuple : video_tuples) {
                String[] email_time = video_tuple.split("<->");
                data.add(new VideoSingleItem.Data(email_time));
            }
        }
        setData(data);
        return this;
    }

}
