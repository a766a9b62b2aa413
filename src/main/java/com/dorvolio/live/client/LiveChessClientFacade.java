/*
 * Builds client connection configurations from URL strings and passes them to LiveChessClientImpl.
 * It also offers plain constructors for challenges, examine boards, users and HTTP client
 * settings. The text before "://" in each URL is parsed as the transport. HTTP and HTTPS get a
 * SimpleHttpConnectionConfiguration holding an HttpClient from HttpClientProvider, and every other
 * transport gets a SimpleWebSocketConnectionConfiguration. Single-URL creation uses fixed values
 * and the provider's default HTTP settings. Multi-URL creation takes those values as arguments and
 * chooses persistent or non-persistent HTTP settings. Every client-creating method ends in
 * createClientWithConfigurations.
 */
package com.dorvolio.live.client;

import com.dorvolio.live.client.impl.ChallengeImpl;
import com.dorvolio.live.client.impl.ExamineBoardImpl;
import com.dorvolio.live.client.impl.HttpClientConfigurationImpl;
import com.dorvolio.live.client.impl.HttpClientProvider;
import com.dorvolio.live.client.impl.LiveChessClientImpl;
import com.dorvolio.live.client.impl.UserImpl;
import com.dorvolio.live.util.GameTimeConfig;
import com.dorvolio.live.util.GameType;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jetty.client.HttpClient;

/**
 * The static factory, that creates {@link LiveChessClient} and related objects.
 *
 */
public class LiveChessClientFacade {

    public static LiveChessClient createClientForUrl(String clientId, String url) {
        String scheme = url.split("://")[0];
        ClientTransport transport = ClientTransport.parse(scheme);

        ConnectionConfiguration config;
        if ((transport == ClientTransport.HTTP) || (transport == ClientTransport.HTTPS)) {
            // HTTP and HTTPS use the provider's default client configuration and a max network
            // delay of 4000.
            config = new SimpleHttpConnectionConfiguration(getDefaultHttpClientConfiguration(), transport, url, 4000L);
        } else {
            // Other transports get a max network delay and connect timeout of 10000 each, a max
            // message size of 1048576 (1024 * 1024), and sticky reconnect off.
            config = new SimpleWebSocketConnectionConfiguration(transport, url, 10000L, 10000L, 1048576, false);
        }

        // The single configuration is wrapped in an immutable one-element list.
        return createClientWithConfigurations(clientId, Collections.singletonList(config));
    }

    public static LiveChessClient createClientWithConfigurations(String clientId, List<? extends ConnectionConfiguration> configurations) {
        return new LiveChessClientImpl(clientId, configurations);
    }

    public static LiveChessClient createClientForUrls(String urls,
                                                      boolean persistHttpConnections, long maxNetworkDelay,
                                                      long connectTimeout, int maxMessageSize, boolean stickySession) {
        List<ConnectionConfiguration> configurations = new LinkedList<ConnectionConfiguration>();
        for (String url : urls.split(",")) {
            String scheme = url.split("://")[0];
            ClientTransport transport = ClientTransport.parse(scheme);
            if ((transport == ClientTransport.HTTP) || (transport == ClientTransport.HTTPS)) {
                // Each HTTP or HTTPS entry asks the provider for a client built from the
                // configuration chosen by persistHttpConnections.
                HttpClient httpClient = createHttpClient(selectHttpClientConfiguration(persistHttpConnections));
                configurations.add(new SimpleHttpConnectionConfiguration(httpClient, transport, url, maxNetworkDelay));
            } else {
                configurations.add(new SimpleWebSocketConnectionConfiguration(transport, url, maxNetworkDelay, connectTimeout, maxMessageSize, stickySession));
            }
        }
        // Clients built from several URLs get a null client id.
        return createClientFromConfigurations(configurations);
    }

    public static LiveChessClient createClientFromConfigurations(List<? extends ConnectionConfiguration> configurations) {
        return createClientWithConfigurations(null, configurations);
    }

    public static Challenge createChallenge(User user, String title, GameType gameType, PieceColor pieceColor,
                                            Boolean rated, GameTimeConfig timeConfig,
                                            Integer requiredMembershipLevel, Integer minRating, Integer maxRating) {
        return new ChallengeImpl(user, title, gameType, pieceColor, rated, timeConfig, requiredMembershipLevel, minRating, maxRating);
    }

    public static ExamineBoard createExamineBoard(String title, User owner,
                                                  Boolean allowCommentsForAll, Boolean publiclyAvailable,
                                                  Integer requiredMembershipLevel) {
        // The examine board is created with null as its first constructor argument.
        return new ExamineBoardImpl(null, title, owner, allowCommentsForAll, publiclyAvailable, requiredMembershipLevel);
    }

    public static HttpClient createHttpClient(HttpClientConfiguration config) {
        // Passes true as the provider's second argument, the same flag the
        // SimpleHttpConnectionConfiguration constructors pass.
        return HttpClientProvider.getClient(config, true);
    }

    /**
     * Returns the default when its persistence already matches. Otherwise it builds a new
     * configuration. With persist=true it uses a select-channel connector, pool size 5000 and a
     * shared pool of up to 500 threads. With persist=false it uses a socket connector, pool size 5
     * and an unshared pool of 50 threads. Both use timeout 5000 and daemon threads.
     */
    public static HttpClientConfiguration selectHttpClientConfiguration(boolean persist) {
        HttpClientConfiguration config = getDefaultHttpClientConfiguration();
        if (persist != config.isPersistent()) {
            if (persist) {
                config = createHttpClientConfiguration(true, HttpClientConfiguration.ConnectorType.CONNECTOR_SELECT_CHANNEL, 5000, 5000L, true, 500, true);
            } else {
                config = createHttpClientConfiguration(false, HttpClientConfiguration.ConnectorType.CONNECTOR_SOCKET, 5, 5000L, false, 50, true);
            }
        }
        return config;
    }

    public static HttpClientConfiguration createHttpClientConfiguration(boolean persist, HttpClientConfiguration.ConnectorType type,
                                                                        int channelPoolSize, long timeout, boolean threadPoolShared,
                                                                        int threadPoolMaxThreads, boolean daemonThreads) {
        return new HttpClientConfigurationImpl(persist, type, channelPoolSize, timeout, threadPoolShared, threadPoolMaxThreads, daemonThreads);
    }

    public static Challenge createChallengeWithText(User user, String challengeText) {
        return new ChallengeImpl(user, challengeText);
    }

    public static Challenge createChallengeForUser(User user) {
        return new ChallengeImpl(user);
    }

    public static User createUser(String login) {
        return new UserImpl(login);
    }

    public static HttpClientConfiguration getDefaultHttpClientConfiguration() {
        return HttpClientProvider.DEFAULT_CONFIGURATION;
    }
}
