/*
 * Dispatches announce messages through two handlers, one for a single announcement and one for a
 * list of them. Both look up the client's AnnounceManager and do nothing when the client has none.
 * A single announcement is parsed by AnnounceParseUtils and handed to each AnnounceListener
 * through onAnnounce.
 */
package com.dorvolio.live.client.announce.cometd;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.announce.Announce;
import com.dorvolio.live.client.announce.AnnounceListener;
import com.dorvolio.live.client.announce.AnnounceManager;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageDispatcher;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.cometd.handlers.EntityListHandler;
import com.dorvolio.live.common.MessageType;

import java.util.List;
import java.util.Map;

public class AnnounceChannelHandler extends AbstractMessageDispatcher {
    public AnnounceChannelHandler() {
        super(new AnnounceMessageHandler(), new AnnounceListMessageHandler());
    }

    public static class AnnounceMessageHandler extends AbstractMessageHandler {
        public AnnounceMessageHandler() {
            super(MessageType.Announce);
        }

        @Override
        public void handle(String channel, Map data, CometDLiveChessClient client) {
            ClientComponentManager<AnnounceListener> manager = client.getComponentManager(AnnounceManager.class);

            if (manager != null) {
                for (AnnounceListener listener : manager.getListeners()) {
                    // Parsing is inside the loop, so each listener gets its own Announce object,
                    // and when there are no listeners the payload is never parsed.
                    listener.onAnnounce(AnnounceParseUtils.parseAnnounce(data, client));
                }
            }
        }
    }

    public static class AnnounceListMessageHandler extends EntityListHandler<Announce> {

        public AnnounceListMessageHandler() {
            // Names the payload key "announces" and the parser for each list entry, which is the
            // same parser that builds single announcements.
            super(MessageType.AnnounceList, "announces", AnnounceParseUtils.ANNOUNCE_PARSER);
        }

        @Override
        protected void handle(String channel, List<Announce> list, CometDLiveChessClient client) {
            ClientComponentManager<AnnounceListener> manager = client.getComponentManager(AnnounceManager.class);

            if (manager != null) {
                for (AnnounceListener listener : manager.getListeners()) {
                    // announce lists are not passed on to listeners
                }
            }
        }
    }
}
