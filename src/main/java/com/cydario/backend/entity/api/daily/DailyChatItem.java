/*
 * Splits a colon-separated chat response into ChatItem objects, one per segment, where each
 * segment's first character is the author flag and the rest is the message text.
 */
package com.cydario.backend.entity.api.daily;

import com.cydario.api.model.BaseResponseItem;
import com.cydario.backend.entity.api.ChatItem;

import java.util.ArrayList;
import java.util.List;

public class DailyChatItem extends BaseResponseItem<List<ChatItem>> {

    @Override
    public BaseResponseItem constructItemFromResponse(String data) {

        List<ChatItem> chatItems = new ArrayList<>();

        String[] parts = data.split(":");
        for (String message : parts) {
            // Segments of one character or fewer are skipped, so an empty piece or a bare flag
            // makes no item; "0hi:1yo" gives two items.
            if (message.length() > 1) {
                ChatItem chatItem = new ChatItem();
                // first character is the author flag, 0 means the message is mine
                boolean isMine = Integer.parseInt(message.substring(0, 1)) == 0;
                chatItem.setIsMine(isMine);
                chatItem.setContent(message.substring(1));

                chatItems.add(chatItem);
            }
        }

        setData(chatItems);
        return this;
    }
}
