/*
 * Adds pagination and list parsing to channel handlers that receive entity lists. Each subclass
 * gets a PaginationInfo handler whose numbers go to the listener the subclass names. List events
 * turn an array field into an ordered map, with parseEntityMap calling the subclass's createEntity
 * for each element.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.PaginationInfoListener;
import com.dorvolio.live.client.impl.PaginationInfoImpl;
import com.dorvolio.live.client.impl.SubscriptionIdImpl;
import com.dorvolio.live.client.impl.SystemUserImpl;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class GenericListChannelHandler extends GenericMultiEventChannelHandler {

    protected static final String PAGINATION_INFO_EVENT = "PaginationInfo";

    @Override
    protected Map<String, EventHandler> createEventHandlers() {
        Map<String, EventHandler> handlers = super.createEventHandlers();
        handlers.put(PAGINATION_INFO_EVENT, new PaginationInfoEventHandler());
        return handlers;
    }

    protected abstract PaginationInfoListener getPaginationInfoListener(SystemUserImpl systemUser);

    protected class PaginationInfoEventHandler extends GenericEventHandler {
        @Override
        @SuppressWarnings({"unchecked"})
        public void doHandle(String channelId, SystemUserImpl systemUser, Map map, String messageId)
                throws HandlerException {
            Object t = map.get("total");
            Object i = map.get("items");
            Object p = map.get("advisedpage");
            // Each field may be absent but must be a Long when present; a total sent as a string
            // fails here rather than at the cast below.
            if (t != null && !(t instanceof Long)) {
                throw new HandlerException(buildErrorMessage(channelId, messageId + ": total is not long"));
            }
            if (i != null && !(i instanceof Long)) {
                throw new HandlerException(buildErrorMessage(channelId, messageId + ": items is not long"));
            }
            if (p != null && !(p instanceof Long)) {
                throw new HandlerException(buildErrorMessage(channelId, messageId + ": advisedpage is not long"));
            }

            // Absent values default to total 1, items 0 and no advised page; Long values outside
            // the int range are truncated by intValue.
            Integer total = t != null ? ((Long) t).intValue() : 1;
            Integer items = i != null ? ((Long) i).intValue() : 0;
            Integer advisedPage = p != null ? ((Long) p).intValue() : null;
            SubscriptionIdImpl subscriptionId = systemUser.getSubscription(channelId);
            // Without a subscription for this channel, or without a listener, the info is dropped
            // without error.
            if (subscriptionId != null) {
                PaginationInfoListener paginationInfoListener = getPaginationInfoListener(systemUser);
                if (paginationInfoListener != null) {
                    PaginationInfoImpl paginationInfo = new PaginationInfoImpl(total, items, advisedPage);
                    paginationInfoListener.onPaginationInfo(subscriptionId, paginationInfo);
                }
            }
        }
    }

    /**
     * Callback used by parseEntityMap; an implementation parses one raw element and may store it
     * in the given map under its own key.
     */
    protected interface EntityCreator<Entity> {
        Entity createEntity(Map<String, Entity> map, Object entity, SystemUserImpl systemUser, String channelId);
    }

    protected static abstract class GenericListEventHandler<Entity>
            implements EventHandler, EntityCreator<Entity> {

        protected Map<String, Entity> parseEntityMap(
                String channelId, SystemUserImpl systemUser, Map values, String messageId, String name)
                throws HandlerException {
            Object entityArray = values.get(name);
            // An absent field or a non-array value fails, while an empty array yields an empty
            // map.
            if (entityArray == null || !entityArray.getClass().isArray()) {
                throw new HandlerException(GenericEventHandler.buildErrorMessage(channelId, messageId));
            }
            Object[] objectArray = (Object[]) entityArray;
            // Sized so the map does not grow at the default 0.75 load factor: 6 elements give 6 /
            // 0.75 + 1 = 9. LinkedHashMap keeps the array's order.
            LinkedHashMap<String, Entity> map = new LinkedHashMap<String, Entity>((int) (objectArray.length / 0.75f + 1));
            for (Object obj : objectArray) {
                // The value createEntity returns is ignored; only what it puts into the map is
                // kept.
                createEntity(map, obj, systemUser, GenericEventHandler.buildErrorMessage(channelId, messageId));
            }
            return map;
        }
    }

}
