/*
 * Describes each server service through a short id, a root channel prefix, a service-specific
 * channel, whether it uses the root channels, and the set of ClientFeature values tied to it. The
 * set is built once per constant in the constructor, and toString reports all five fields.
 */
package com.dorvolio.live.common.service;

import com.dorvolio.live.common.ClientFeature;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import static com.dorvolio.live.common.ClientFeature.*;

public enum ServiceType {

    User("userv", "/user", "/service/user", false, UserService),
    Tournament("tserv", "/tournament", "/service/tournament", false, Tournaments),
    TeamMatch("tmserv", "/teammatch", "/service/teammatch", false, TeamMatches),
    Arena("arserv", "/arena", "/service/arena", false, Arenas),
    Game("gserv", "/game", "/service/game", false, GenericGameSupport, MultipleGames, GameObserve, MultipleGamesObserve),
    /**
     * Chat, Announce and Admin are the only constants with usesRoot true.
     */
    Chat("cserv", "/chat", "/service/chat", true, GenericChatSupport, PublicChats, ChessGroups, PrivateChats),
    Event("vserv", "/event", "/service/event", false, Events),
    Announce("aserv", "/announce", "/service/announce", true, AnnounceService),
    Admin("mserv", "/admin", "/service/admin", true, AdminService),
    Ping("pserv", "/cometd-ping", "/service/ping", false, PingService);

    private final String serviceId;
    // The root "folder" for the tree structure for the given service.
    private final String rootPrefix;

    private final String serviceChannel;
    // Is this a service that uses the generic root channels (consisting of rootPrefix at start) or the service specific
    // channel (serviceChannel)?
    private final boolean usesRoot;

    private final Set<ClientFeature> clientFeatures;

    ServiceType(String serviceId, String rootPrefix, String serviceChannel, boolean usesRoot,
                ClientFeature... clientFeatures) {
        this.serviceId = serviceId;
        this.rootPrefix = rootPrefix;
        this.serviceChannel = serviceChannel;
        this.usesRoot = usesRoot;
        // EnumSet.copyOf throws IllegalArgumentException for an empty plain collection, hence the
        // length check. A constant with no features would share the immutable empty set, so the
        // field must not be modified.
        this.clientFeatures = clientFeatures.length > 0 ? EnumSet.copyOf(Arrays.asList(clientFeatures)) : Collections.EMPTY_SET;
    }

    public final String getServiceChannel() {
        return serviceChannel;
    }

    public final String getServiceId() {
        return serviceId;
    }

    @Override
    public final String toString() {
        final Class<ServiceType> value = ServiceType.class;
        return value.getSimpleName() + "{" +
                "serviceId=" + serviceId +
                ", rootPrefix=" + rootPrefix +
                ", serviceChannel=" + serviceChannel +
                ", usesRoot=" + usesRoot +
                ", clientFeatures=" + clientFeatures +
                '}';
    }
}
