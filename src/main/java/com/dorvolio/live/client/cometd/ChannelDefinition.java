/*
 * Maps each CometD channel root to the handler that processes messages on it. Each constant holds
 * one handler instance for the life of the program, shared by all messages under that root; Seeks
 * and FastSeeks each get their own seek handler. Incoming channel ids are routed through
 * fromChannelId, which falls back to AllChannels and its unhandled-message handler.
 */
package com.dorvolio.live.client.cometd;

import com.dorvolio.live.client.admin.cometd.PublicAdminChannelHandler;
import com.dorvolio.live.client.admin.cometd.ServiceAdminChannelHandler;
import com.dorvolio.live.client.announce.cometd.AnnounceChannelHandler;
import com.dorvolio.live.client.chat.cometd.ChatChannelHandler;
import com.dorvolio.live.client.chat.cometd.ServiceChatChannelHandler;
import com.dorvolio.live.client.cometd.handlers.ChannelMessageHandler;
import com.dorvolio.live.client.cometd.handlers.UnhandledMessageHandler;
import com.dorvolio.live.client.competition.arena.cometd.ArenaChannelHandler;
import com.dorvolio.live.client.competition.arena.cometd.ServiceArenaChannelHandler;
import com.dorvolio.live.client.competition.teammatch.cometd.ServiceTeamMatchChannelHandler;
import com.dorvolio.live.client.competition.teammatch.cometd.TeamMatchChannelHandler;
import com.dorvolio.live.client.competition.tournament.cometd.ServiceTournamentChannelHandler;
import com.dorvolio.live.client.competition.tournament.cometd.TournamentChannelHandler;
import com.dorvolio.live.client.event.cometd.PublicEventChannelHandler;
import com.dorvolio.live.client.game.cometd.GameChannelHandler;
import com.dorvolio.live.client.game.cometd.PublicSeekChannelHandler;
import com.dorvolio.live.client.game.cometd.ServiceGameChannelHandler;
import com.dorvolio.live.client.ping.cometd.PingChannelHandler;
import com.dorvolio.live.client.user.cometd.PublicUserChannelHandler;
import com.dorvolio.live.client.user.cometd.ServiceUserChannelHandler;

public enum ChannelDefinition {
    /**
     * Declaration order is the match order in fromChannelId, so a specific root must precede any
     * shorter root that prefixes it: /game/seek and /game/fastseek sit above /game.
     */
    Users("/user", new PublicUserChannelHandler()),
    Chats("/chat", new ChatChannelHandler()),
    Seeks("/game/seek", new PublicSeekChannelHandler()),
    FastSeeks("/game/fastseek", new PublicSeekChannelHandler()),
    Games("/game", new GameChannelHandler()),
    Admins("/admin", new PublicAdminChannelHandler()),
    Announces("/announce", new AnnounceChannelHandler()),
    Tournaments("/tournament", new TournamentChannelHandler()),
    TeamMatches("/teammatch", new TeamMatchChannelHandler()),
    Arenas("/arena", new ArenaChannelHandler()),
    Events("/event", new PublicEventChannelHandler()),

    UserServices("/service/user", new ServiceUserChannelHandler()),
    GameServices("/service/game", new ServiceGameChannelHandler()),
    ChatServices("/service/chat", new ServiceChatChannelHandler()),
    AdminServices("/service/admin", new ServiceAdminChannelHandler()),
    TournamentServices("/service/tournament", new ServiceTournamentChannelHandler()),
    TeamMatchServices("/service/teammatch", new ServiceTeamMatchChannelHandler()),
    ArenaServices("/service/arena", new ServiceArenaChannelHandler()),

    Pings("/service/ping", new PingChannelHandler()),

    AllChannels("/**", new UnhandledMessageHandler()),
    ;

    private final String rootChannelId;
    private final ChannelMessageHandler channelHandler;

    ChannelDefinition(String rootChannelId, ChannelMessageHandler channelHandler) {
        this.rootChannelId = rootChannelId;
        this.channelHandler = channelHandler;
    }

    /**
     * Plain string prefix test where the first hit wins: "/game/seek/10" matches Seeks before
     * Games, and "/service/game/7" matches GameServices because no earlier root prefixes it. A
     * null channelId throws NullPointerException.
     */
    public static ChannelDefinition fromChannelId(String channelId) {
        for (ChannelDefinition channelDefinition : values()) {
            if (channelId.startsWith(channelDefinition.rootChannelId)) {
                return channelDefinition;
            }
        }
        return AllChannels;
    }

    public ChannelMessageHandler getChannelHandler() {
        return channelHandler;
    }

    public String getRootChannelId() {
        return rootChannelId;
    }

}
