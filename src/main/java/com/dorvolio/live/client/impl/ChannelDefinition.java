/*
 * Fixed table that pairs each channel path with the handler for messages on that path. The public
 * channels come first, then the /service ones, then the ping channel. Each constant builds its own
 * handler instance once, when the enum is initialized, and every user of that constant shares it
 * afterwards.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.impl.handlers.AnnounceChannelHandler;
import com.dorvolio.live.client.impl.handlers.ChannelHandler;
import com.dorvolio.live.client.impl.handlers.ChatChannelHandler;
import com.dorvolio.live.client.impl.handlers.ExamineChannelHandler;
import com.dorvolio.live.client.impl.handlers.GameChannelHandler;
import com.dorvolio.live.client.impl.handlers.PingChannelHandler;
import com.dorvolio.live.client.impl.handlers.PublicAdminChannelHandler;
import com.dorvolio.live.client.impl.handlers.PublicEventChannelHandler;
import com.dorvolio.live.client.impl.handlers.PublicSeekChannelHandler;
import com.dorvolio.live.client.impl.handlers.PublicUserChannelHandler;
import com.dorvolio.live.client.impl.handlers.ServiceAdminChannelHandler;
import com.dorvolio.live.client.impl.handlers.ServiceChatChannelHandler;
import com.dorvolio.live.client.impl.handlers.ServiceExamineChannelHandler;
import com.dorvolio.live.client.impl.handlers.ServiceGameChannelHandler;
import com.dorvolio.live.client.impl.handlers.ServiceTournamentChannelHandler;
import com.dorvolio.live.client.impl.handlers.ServiceUserChannelHandler;
import com.dorvolio.live.client.impl.handlers.TournamentChannelHandler;

public enum ChannelDefinition {
    Users("/user", new PublicUserChannelHandler()),
    Chats("/chat", new ChatChannelHandler()),
    /**
     * Seeks and FastSeeks each get their own instance of the same handler class. Both paths begin
     * with the Games path, so a prefix match over values() in declaration order reaches them
     * before Games.
     */
    Seeks("/game/seek", new PublicSeekChannelHandler()),
    FastSeeks("/game/fastseek", new PublicSeekChannelHandler()),
    Games("/game", new GameChannelHandler()),
    Admins("/admin", new PublicAdminChannelHandler()),
    Announces("/announce", new AnnounceChannelHandler()),
    ExamineBoards("/examine", new ExamineChannelHandler()),
    Tournaments("/tournament", new TournamentChannelHandler()),
    Events("/event", new PublicEventChannelHandler()),

    UserServices("/service/user", new ServiceUserChannelHandler()),
    GameServices("/service/game", new ServiceGameChannelHandler()),
    ChatServices("/service/chat", new ServiceChatChannelHandler()),
    AdminServices("/service/admin", new ServiceAdminChannelHandler()),
    ExamineServices("/service/examine", new ServiceExamineChannelHandler()),
    TournamentServices("/service/tournament", new ServiceTournamentChannelHandler()),

    /**
     * Pings is the only path outside the /service tree that is not grouped with the public
     * channels above it.
     */
    Pings("/cometd-ping", new PingChannelHandler());

    /**
     * Set only by the constructor and exposed through the getters; the handler reference is
     * shared, not copied.
     */
    private String path;
    private ChannelHandler handler;

    ChannelDefinition(String path, ChannelHandler handler) {
        this.path = path;
        this.handler = handler;
    }

    public ChannelHandler getHandler() {
        return handler;
    }

    public String getPath() {
        return path;
    }
}
