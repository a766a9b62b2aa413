/*
 * Static helpers for CometD messaging that add optional entries to a map and render a Bayeux
 * Message as readable text. The addIfNotNull overloads skip null values, so callers can build a
 * map without their own null checks. messageToString walks the message's fields and formats nested
 * maps and an optional stack trace with helpers inherited from GeneralUtils.
 */
package com.dorvolio.live.util.cometd;

import com.dorvolio.live.util.GeneralUtils;

import java.util.Map;
import java.util.function.Function;

import org.cometd.bayeux.Message;

public class CometDUtils extends GeneralUtils {

    public static void addIfNotNull(Map<String, Object> map, String key, Object data) {
        if (data != null) {
            map.put(key, data);
        }
    }


    /**
     * Skips the entry when data is null, without calling map2, and also when map2 returns null, so
     * a converter that returns null leaves the map unchanged.
     */
    public static <V, R> void addIfNotNull(Map<String, Object> map, String key, V data,
            Function<V, R> map2) {
        if (data != null) {
            R newData = map2.apply(data);

            if (newData != null) {
                map.put(key, newData);
            }
        }
    }

    public static String messageToString(Message message, String indent, boolean printStackTrace) {
        StringBuilder sb = new StringBuilder();
        // indent is written before every field, so passing a line break plus spaces gives one
        // field per line; nested maps get indent plus two spaces.
        sb.append(indent).append("Message").append(indent)
                .append("{").append(indent)
                .append("  class          = ").append(message.getClass().getName()).append(indent)
                .append("  id             = ").append(message.getId()).append(indent)
                .append("  isMeta         = ").append(message.isMeta()).append(indent)
                .append("  isPublishReply = ").append(message.isPublishReply()).append(indent)
                .append("  isSuccessful   = ").append(message.isSuccessful()).append(indent)
                .append("  clientId       = ").append(message.getClientId()).append(indent)
                .append("  channel        = ").append(message.getChannel()).append(indent)
                .append("  channelId      = ").append(message.getChannelId()).append(indent)
                .append("  advice         = ").append(message.getAdvice() != null ?
                        mapToString(message.getAdvice(), indent + "  ") : null).append(indent)
                .append("  data.class     = ").append(message.getData() != null ?
                        message.getData().getClass().getName() : null).append(indent)
                .append("  data           = ").append(message.getData()).append(indent)
                .append("  dataAsMap      = ").append(message.getDataAsMap() != null ?
                        mapToString(message.getDataAsMap(), indent + "  ") : null).append(indent)
                .append("  ext            = ").append(message.getExt() != null ?
                        mapToString(message.getExt(), indent + "  ") : null).append(indent)
                .append("}");

        if (printStackTrace) {
            // The trace always uses newline-tab separators, whatever indent is.
            sb.append(indent).append("StackTrace: ").append(stackTraceToString("\n\t"));
        }

        return sb.toString();
    }
}
