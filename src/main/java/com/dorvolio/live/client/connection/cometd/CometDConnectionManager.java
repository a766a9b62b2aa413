/*
 * Manages a live-chess client's connection over CometD. It builds a BayeuxClient from the
 * configured transports, gives it the auth key as a session cookie and handshakes. After that it
 * sends subscriptions, publications and shutdown through that client. A connect call first gets an
 * auth key, either directly or from an HTTP auth URL; initBayeuxClient then sets up transports,
 * cookies, backoff options, meta-channel listeners and extensions before the handshake.
 * Subscriptions made by the client and channels the server subscribed on its own are kept in two
 * concurrent maps, which are cleared on authentication, reauthentication and clearData.
 * Resubscription tasks queued in between run once on the next connection, and failed publications
 * are republished after a short delay on a shared timer.
 */
package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.AbstractClient;
import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.ClientException;
import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.ClientState;
import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.TestExtension;
import com.dorvolio.live.client.connection.AbstractConnectionManager;
import com.dorvolio.live.client.connection.ConnectionConfiguration;
import com.dorvolio.live.client.connection.PageableEntry;
import com.dorvolio.live.client.error.ClientErrorCode;
import com.dorvolio.live.client.game.GameManager;
import com.dorvolio.live.client.user.AuthenticatedUser;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.ClientFeature;
import com.dorvolio.live.common.FormattedMap;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.service.ServiceType;
import com.dorvolio.live.tools.LoggingTimerTask;
import com.dorvolio.live.tools.log.Loggers;
import com.dorvolio.live.util.ChessUtils;
import com.dorvolio.live.util.DateTimeUtils;
import com.dorvolio.live.util.GeneralUtils;
import com.dorvolio.live.util.UrlUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpCookie;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicReference;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.client.BayeuxClient;
import org.cometd.client.ext.AckExtension;
import org.cometd.client.ext.TimesyncClientExtension;
import org.cometd.common.JSONContext;
import org.cometd.common.JettyJSONContextClient;

/**
 * <code>CometDConnectionManager</code> is the connection and client manager of CometD-connection-based
 * client. It uses CometD's BayeuxClient for actual communication to live chess server.
 *
 */
public class CometDConnectionManager extends AbstractConnectionManager
        implements ClientComponentManager<com.dorvolio.live.client.connection.ConnectionListener> {

    /**
     * Copied into maxReconnectAttempts until setMaxReconnectAttempts changes it; this class only
     * stores the value and returns it.
     */
    public static final int DEFAULT_MAX_RECONNECT_ATTEMPTS = 1;

    // The default client name and client version passed to setClientInfo on construction.
    private static final String DEFAULT_CLIENT_NAME = "Chesscom-JavaLCC";
    /**
     * The version is this class's compile time formatted as yyyyMMddHHmm, a twelve-digit stamp to
     * the minute, computed once when the class loads.
     */
    private static final String DEFAULT_CLIENT_VERSION = DateTimeUtils.format(
            "yyyyMMddHHmm", GeneralUtils.getClassCompileTimeStamp(CometDConnectionManager.class));

    /**
     * Delay in milliseconds between a failed publish callback and the attempt to republish the
     * message.
     */
    private static final long MESSAGE_REPUBLISH_INTERVAL = 50L;
    /**
     * One daemon timer shared by every instance, so all republish tasks run on a single background
     * thread that does not keep the JVM alive.
     */
    private static final Timer MESSAGE_REPUBLISH_TIMER = new Timer("CometDConnectionManager.MESSAGE_REPUBLISH_TIMER", true);

    /**
     * Smallest non-zero value the meta-connect timeout setters accept; 0 is the only smaller value
     * allowed and means reset.
     */
    public static final long MIN_ALLOWED_META_CONNECT_TIMEOUT = 1000L;

    /**
     * Builds the BayeuxClient and the meta-channel, subscribe and message listeners attached to it
     * in initBayeuxClient.
     */
    private final LiveChessBayeuxClientFactory bayeuxClientFactory;

    private volatile int maxReconnectAttempts = DEFAULT_MAX_RECONNECT_ATTEMPTS;

    // Various outstanding subscriptions mapped by full channel id.
    private final ConcurrentMap<String, CometDSubscriptionId> subscribedChannels = new ConcurrentHashMap<String, CometDSubscriptionId>();
    /**
     * Channels the server subscribed this client to on its own, used as a concurrent set in which
     * each key maps to itself. doSubscribe skips these, and unsubscribe sends a request to the
     * server for them instead of a Bayeux unsubscribe.
     */
    private final ConcurrentMap<String, String> serverSubscribedChannels = new ConcurrentHashMap<String, String>();

    // Scheduled channel re-subscription tasks mapped by channel id.
    private final AtomicReference<LinkedHashMap<String, ChannelResubscriptionTask>> channelResubscriptionTasks =
            new AtomicReference<LinkedHashMap<String,ChannelResubscriptionTask>>();

    /**
     * Default callback for publications that have no listener of their own; republished messages
     * also report back to it.
     */
    private final MessagePublishCallbackListener messagePublishCallbackListener = new MessagePublishCallbackListener();
    /**
     * String forms of recently republished messages, holding at most five, guarded by
     * synchronizing on the queue itself.
     */
    private final Queue<String> recentlyRepublishedMessages = new LinkedList<String>();
    /**
     * Set from the auth key at the start of every handshake and kept even when the handshake
     * fails.
     */
    private AuthenticatedUser user;
    /**
     * Set only after handshake() returns and set to null when the handshake fails or
     * stopUnderlyingClient runs. Methods copy it to a local first, so a null check and the call
     * after it see the same instance.
     */
    private volatile LiveChessBayeuxClient bayeuxClient;

    /**
     * Kept across handshakes: initUnderlyingClient reuses an existing instance and uses the
     * configuration's client only while this is null.
     */
    private volatile UnderlyingClient underlyingHttpClient;
    private volatile UnderlyingClient underlyingWebSocketClient;

    /**
     * 0 means unset; any other value is at least MIN_ALLOWED_META_CONNECT_TIMEOUT, which the
     * setters enforce.
     */
    private volatile long metaConnectTimeoutIdle;
    private volatile long metaConnectTimeoutPlaying;

    /**
     * Read only in initBayeuxClient, so a change takes effect at the next handshake; values of 0
     * or below leave the Bayeux defaults in place.
     */
    private long backoffIncrement;
    private long maxBackoffInterval;

    public CometDConnectionManager(CometDLiveChessClient client) {
        super(client);
        
        bayeuxClientFactory = new LiveChessBayeuxClientFactory(client);

        // Client info and features are registered here, so the handshake that
        // ClientFeaturesExtension later extends already carries them.
        setClientInfo(DEFAULT_CLIENT_NAME, DEFAULT_CLIENT_VERSION);
        setClientFeature(ClientFeature.ProtocolVersion, ClientLogger.protocolVersion);
        setClientFeature(ClientFeature.UserService, true);
    }

    /**
     * Aborts the BayeuxClient without sending a disconnect request. Unlike stopUnderlyingClient,
     * it ignores the client state, keeps the bayeuxClient field and leaves data in place. A failed
     * abort is logged, then rethrown as ClientException when errorIsFatal and otherwise reported
     * as an internal error.
     */
    protected void abortUnderlyingClientSilently(boolean errorIsFatal, String source) {
        final String errorMessage = getUserInfo() + ", sourceDetails=" + source;
        try {
            final BayeuxClient bayeuxClient = this.bayeuxClient;
            if (bayeuxClient != null)
                bayeuxClient.abort();
            else
                ClientLogger.logger.warn("No valid BayeuxClient: " + errorMessage);
        } catch (Exception e) {
            final String fullErrorMessage = "Client Abort Failed: errorMessage=" + errorMessage;
            ClientLogger.logger.warn(fullErrorMessage);
            if (errorIsFatal)
                throw new ClientException(fullErrorMessage, e);
            ((CometDLiveChessClient) getClient()).notifyOnInternalError(fullErrorMessage, e);
        }
    }

    /**
     * Creates the task map lazily with compareAndSet, so concurrent callers end up sharing one
     * map; the loop stops as soon as any thread has installed it. Tasks are keyed by channel id,
     * so a new task for the same channel replaces the old one but keeps the old one's place in run
     * order.
     */
    public void addChannelResubscriptionTask(ChannelResubscriptionTask task) {
        if (channelResubscriptionTasks.get() == null)
            while (!channelResubscriptionTasks.compareAndSet(null, new LinkedHashMap<String, ChannelResubscriptionTask>()) && channelResubscriptionTasks.get() == null);

        final LinkedHashMap<String, ChannelResubscriptionTask> map = channelResubscriptionTasks.get();
        synchronized (map) {
            map.put(task.getChannelId(), task);
        }
    }

    /**
     * Drops every pending task without running it; does nothing if no task was ever added.
     */
    public void cancelAllChannelResubscriptionTasks() {
        final LinkedHashMap<String, ChannelResubscriptionTask> map = channelResubscriptionTasks.get();
        if (map != null) synchronized (map) {
            map.clear();
        }
    }

    /**
     * Removes only the pending task for this channel; a channel with no task, or no map yet, is
     * ignored.
     */
    public void cancelChannelResubscriptionTask(String channelId) {
        final LinkedHashMap<String, ChannelResubscriptionTask> map = channelResubscriptionTasks.get();
        if (map != null) synchronized (map) {
            map.remove(channelId);
        }
    }

    /**
     * Forgets both kinds of subscription locally without telling the server.
     */
    private void clearChannels() {
        subscribedChannels.clear();
        serverSubscribedChannels.clear();
    }

    @Override
    public void clearData() {
        super.clearData();
        clearChannels();
    }

    @Override
    public void connect(String authKey, ChessUtils chessUtils) {
        initConnectionLag(chessUtils);
        doHandshake(authKey);
    }

    @Override
    public void connect(String username, String password, String authUrl, ChessUtils chessUtils) {
        initConnectionLag(chessUtils);
        // The auth key is fetched over HTTP first; a null result makes doHandshake report it and
        // throw.
        doHandshake(requestAuthKey(username, password, authUrl));
    }

    @Override
    public void disconnect(boolean notify) {
        final String message = "Disconnecting: " + getUserInfo();
        ClientLogger.logger.warn(message);
        // The state must become Invalid first, because stopUnderlyingClient does nothing in any
        // other state.
        setClientState(ClientState.Invalid);
        // Sends a Bayeux disconnect rather than an abort, and errors count as fatal, so a failed
        // stop throws ClientException.
        stopUnderlyingClient(true, notify, true, "Explicit Disconnection");
    }

    @Override
    public void disconnectAbnormally(long reconnectIn, boolean notify) {
        ClientLogger.logger.warn("Disconnecting abnormally: " + getUserInfo() + ", reconnectIn=" + reconnectIn);
        final String message = "Abnormal disconnection failed: " + getUserInfo();
        // Only a positive delay is accepted; 0 or a negative value throws before anything is
        // changed.
        if (reconnectIn <= 0)
            throw new IllegalArgumentException(message + ", reconnectIn=" + reconnectIn);

        // Listeners are reset before the client is touched.
        if (notify)
            resetListeners();

        final LiveChessBayeuxClient bayeuxClient = this.bayeuxClient;
        if (bayeuxClient == null)
            throw new IllegalStateException(message + ", details=No valid BayeuxClient");

        // Unlike disconnect and leave, the client state is not changed here; the delay is passed
        // to the client's setNetworkDown.
        bayeuxClient.setNetworkDown(reconnectIn);
    }

    /**
     * Every subscription id carries the current Bayeux client id, which is null while no handshake
     * has produced a client.
     */
    public CometDSubscriptionId createSubscriptionId(ChannelDefinition channelDefinition, String adminPart, Integer id) {
        return createSubscriptionId(channelDefinition, adminPart, id, null);
    }

    public CometDSubscriptionId createSubscriptionId(ChannelDefinition channelDefinition, String adminPart, Integer id, Map<String, Object> configMap) {
        return new CometDSubscriptionId(channelDefinition, adminPart, id, null, getBayeuxClientId(), configMap);
    }

    public CometDSubscriptionId createSubscriptionId(ChannelDefinition channelDefinition, String adminPart, String subchannel) {
        return createSubscriptionId(channelDefinition, adminPart, subchannel, null);
    }

    public CometDSubscriptionId createSubscriptionId(ChannelDefinition channelDefinition, String adminPart, String subchannel, Map<String, Object> configMap) {
        return new CometDSubscriptionId(channelDefinition, adminPart, null, subchannel, getBayeuxClientId(), configMap);
    }

    private void doHandshake(String authKey) throws ClientException {
        // A null key is reported as an internal warning and then rejected with ClientException,
        // before the user or the state changes.
        if (authKey == null) {
            nullAuthkeyOnHandshake((CometDLiveChessClient) getClient());
            throw new ClientException("Client handshake failed: authKey=null");
        }
        user = new AuthenticatedUser(authKey);
        try {
            // LoggingIn is set before the client is built, so a failure inside initBayeuxClient
            // also passes through the reset below.
            setClientState(ClientState.LoggingIn);
            final LiveChessBayeuxClient client = initBayeuxClient(authKey);
            client.handshake();
            // The field is set only once handshake() has returned without throwing.
            bayeuxClient = client;
        } catch (Exception e) {
            // On any failure the client reference, data and listeners are reset and the state
            // becomes Invalid; a ClientException is rethrown as it is and any other exception is
            // wrapped.
            bayeuxClient = null;
            setClientState(ClientState.Invalid);
            ((CometDLiveChessClient) getClient()).clearData();
            getClient().resetListeners();
            if (e instanceof ClientException)
                throw (ClientException) e;
            throw new ClientException("Client handshake failed: " + getUserInfo(), e);
        }
    }

    /**
     * Records the subscription first, then asks Bayeux to subscribe, then publishes the id's
     * subscribe message if it has one.
     */
    public void doSubscribe(CometDSubscriptionId subscriptionId) {
        String fullChannelId = subscriptionId.getFullChannelId();
        if (serverSubscribedChannels.containsKey(fullChannelId)) {
            Loggers.warn("Ignoring attempt to subscribe to server subscribed channel: channel=" + fullChannelId);
            return;
        }
        // putIfAbsent checks and inserts in one atomic step, so of two concurrent subscriptions to
        // the same channel only one goes on.
        if (subscribedChannels.putIfAbsent(fullChannelId, subscriptionId) != null) {
            Loggers.warn("Ignoring duplicate subscription to channel: channel=" + fullChannelId);
            return;
        }
        final LiveChessBayeuxClient bayeuxClient = this.bayeuxClient;
        // The subscription stays recorded even when no client exists; in that case
        // doPublishMessage also drops the subscribe message below.
        if (bayeuxClient != null)
            bayeuxClient.subscribe(fullChannelId);
        Map<String, Object> subscribeMessage = subscriptionId.getSubscribeMessage();
        if (subscribeMessage != null) {
            publishMessage(subscriptionId, subscribeMessage);
        }
    }

    /**
     * A null message or a missing client is ignored without error. Without a listener from the
     * caller, the shared callback is used, and it republishes failed messages.
     */
    private void doPublishMessage(String channelId, Map<String, Object> message, ClientSession.MessageListener messageListener) {
        if (message != null) {
            final LiveChessBayeuxClient bayeuxClient = this.bayeuxClient;
            if (bayeuxClient != null)
                bayeuxClient.publish(channelId, message,
                        (messageListener != null) ? messageListener : messagePublishCallbackListener);
        }
    }

    /**
     * Reports only when a cause exists; any exception thrown while reporting is swallowed so that
     * the publish callback keeps running.
     */
    private void errorOnMessagePublishCallback(final AbstractClient client, final User user, final String errorMessage, final Throwable cause) {
        try {
            if (cause != null) client.notifyOnInternalWarning(
                    ClientErrorCode.ErrorOnMessagePublishCallback
                    , "@@ANDROID-DEBUG-ErrorOnMessagePublishCallback" + ": client=" + client.getId() + ", errMsg=" + errorMessage + ", user=" + user
                    , cause
            );
        }
        catch(final Exception e) {}
    }

    /**
     * The HTTP client wins when both exist; returns null if neither has been created.
     */
    public UnderlyingClient getActualUnderlyingClient() {
        UnderlyingClient client = getUnderlyingHttpClient();
        if (client != null)
            return client;

        client = getUnderlyingWebSocketClient();
        return client;
    }

    public long getBackoffIncrement() {
        return backoffIncrement;
    }

    public LiveChessBayeuxClient getBayeuxClient() {
        return bayeuxClient;
    }

    /**
     * Null until a handshake has produced a client.
     */
    private String getBayeuxClientId() {
        String id = null;
        final BayeuxClient bayeuxClient = this.bayeuxClient;
        if (bayeuxClient != null) id = bayeuxClient.getId();
        return id;
    }

    @Override
    public String getCurrentConnectionUrl() {
        try {
            // A null bayeuxClient and a failing lookup both end in the catch and yield null.
            return bayeuxClient.getCurrentTransportUrl();
        } catch (Exception ignored) {
            return null;
        }
    }

    public long getMaxBackoffInterval() {
        return maxBackoffInterval;
    }

    public int getMaxReconnectAttempts() {
        return maxReconnectAttempts;
    }

    /**
     * @return Whatever has been given last to setMetaConnectTimeoutIdle or <code>0</code> otherwise.
     */
    public long getMetaConnectTimeoutIdle() {
        return metaConnectTimeoutIdle;
    }

    /**
     * @return Whatever has been given last to setMetaConnectTimeoutPlaying or <code>0</code> otherwise.
     */
    public long getMetaConnectTimeoutPlaying() {
        return metaConnectTimeoutPlaying;
    }

    /**
     * Uses the playing timeout while the game manager reports a game in progress, and the idle one
     * otherwise; either may be 0 when unset. Example: idle 30000 and playing 0 gives 0 during a
     * game.
     */
    public long getMetaConnectTimeoutPreferred() {
        final GameManager gameManager = getClient().getComponentManager(GameManager.class);
        return (gameManager != null && gameManager.isPlaying()) ? getMetaConnectTimeoutPlaying() : getMetaConnectTimeoutIdle();
    }

    @Override
    public String getSessionId() {
        return (bayeuxClient == null) ? null : bayeuxClient.getId();
    }

    public CometDSubscriptionId getSubscriptionIdFor(String fullChannelId) {
        return subscribedChannels.get(fullChannelId);
    }

    /**
     * Definitions are compared by identity, and the loop runs over a snapshot of the values, so
     * concurrent changes to the map don't disturb it.
     */
    public Set<CometDSubscriptionId> getSubscriptionIdsFor(ChannelDefinition channelDefinition) {
        Set<CometDSubscriptionId> subscriptionIds = new LinkedHashSet<CometDSubscriptionId>(subscribedChannels.size());
        for (CometDSubscriptionId subscriptionId : new ArrayList<CometDSubscriptionId>(subscribedChannels.values())) {
            if (subscriptionId.getChannelDefinition() == channelDefinition) {
                subscriptionIds.add(subscriptionId);
            }
        }
        return subscriptionIds;
    }

    public UnderlyingClient getUnderlyingHttpClient() {
        return underlyingHttpClient;
    }

    public UnderlyingClient getUnderlyingWebSocketClient() {
        return underlyingWebSocketClient;
    }

    @Override
    public AuthenticatedUser getUser() {
        return user;
    }

    protected LiveChessBayeuxClient initBayeuxClient(String authKey) {
        final CometDLiveChessClient client = (CometDLiveChessClient) getClient();
        // Each configuration must be a CometDConnectionConfiguration; any other type fails at the
        // cast below with ClassCastException.
        List<? extends ConnectionConfiguration> confs = getConnectionConfigurations();

        if (confs == null || confs.isEmpty())
            throw new IllegalStateException("No Connection Configurations provided");

        // Insertion order makes the first transport that works the primary one and keeps the rest
        // in configuration order.
        Map<ClientTransport, org.cometd.client.transport.ClientTransport> transportsMap =
                new LinkedHashMap<ClientTransport, org.cometd.client.transport.ClientTransport>();

        List<String> urls = new ArrayList<String>();
        List<TransportUrl> transportUrls = new ArrayList<TransportUrl>();
        ClientTransport primaryClientTransport = null;
        String primaryUrl = null;
        for (ConnectionConfiguration configuration : confs) {
            CometDConnectionConfiguration conf = (CometDConnectionConfiguration) configuration;
            ClientTransport clientTransport = conf.getClientTransport();
            String url = conf.getURL();
            // URLs are collected for every configuration, including those with a repeated or
            // failing transport, so all of them feed the cookie domains and the transport URL
            // list.
            urls.add(url);
            transportUrls.add(new TransportUrl(clientTransport, url));

            org.cometd.client.transport.ClientTransport transport = transportsMap.get(clientTransport);
            // Only the first configuration for each transport type creates a transport; later ones
            // only add their URL.
            if (transport != null) {
                Loggers.info("Secondary Connection Configuration: One more URL"
                        + " for existing transport: " + getUserInfo()
                        + ", transport=" + clientTransport + ", url=" + url);
                continue;
            }

            Map<String, Object> options = new HashMap<String, Object>();
            if (conf.getMaxNetworkDelay() != null) options.put("maxNetworkDelay", conf.getMaxNetworkDelay());
            options.put("jsonContext", new JettyJSONContextClient() { @Override public JSONContext.AsyncParser newAsyncParser() { return null; }});
            switch (clientTransport) {
                case HTTP:
                case HTTPS:
                    // HTTP and HTTPS share one underlying client that is kept across handshakes;
                    // WS and WSS share the other.
                    this.underlyingHttpClient = initUnderlyingClient(this.underlyingHttpClient, conf, authKey);
                    transport = this.underlyingHttpClient.createCometDTransport(clientTransport, url, options, getUserAgent());
                    break;
                case WS:
                case WSS:
                    this.underlyingWebSocketClient = initUnderlyingClient(this.underlyingWebSocketClient, conf, authKey);
                    // WS and WSS configurations must be WebSocketConnectionConfiguration; their
                    // optional settings become options only when set.
                    WebSocketConnectionConfiguration wsConf = (WebSocketConnectionConfiguration) conf;
                    if(wsConf.getConnectTimeout() != null) options.put("connectTimeout", wsConf.getConnectTimeout());
                    if(wsConf.getMaxMessageSize() != null) options.put("maxMessageSize", wsConf.getMaxMessageSize());
                    if(wsConf.getStickyReconnect() != null) options.put("stickyReconnect", wsConf.getStickyReconnect());

                    transport = this.underlyingWebSocketClient.createCometDTransport(clientTransport, url, options, getUserAgent());
                    break;
            }
            // A null transport is logged and skipped, so a later configuration can still become
            // the primary one.
            if (transport != null) {
                transportsMap.put(clientTransport, transport);
                if (primaryClientTransport == null) {
                    primaryClientTransport = clientTransport;
                    primaryUrl = url;
                    Loggers.info("Primary Connection Configuration: " + getUserInfo()
                            + ", transport=" + clientTransport + ", url=" + url);
                }
                else
                    Loggers.info("Secondary Connection Configuration: " + getUserInfo()
                            + ", transport=" + clientTransport + ", url=" + url);
            } else
                ClientLogger.logger.error("Connection Configuration Initialization Error: "
                        + getUserInfo() + ", connectionConfiguration=" + conf);
        }

        // Thrown when no configuration produced a transport.
        if(primaryClientTransport == null)
            throw new NullPointerException("No proper Connection Configuration provided. authKey: " + getUserInfo());

        // Create preferred transport for bayeuxClient
        org.cometd.client.transport.ClientTransport preferredTransport = transportsMap.remove(primaryClientTransport);

        // Because the primary transport was removed from the map, the values left in it, in
        // configuration order, become the secondary transports.
        final LiveChessBayeuxClient bayeuxClient = bayeuxClientFactory.createBayeuxClient(
                preferredTransport
                , transportsMap.values().toArray(new org.cometd.client.transport.ClientTransport[transportsMap.size()])
                , primaryUrl
                , transportUrls);

        // Set cookie to provide the authentication key associated with the session.
        {
            // Cookie domains: the common domain suffix of all URLs, or each URL's host if there is none.
            final Set<String> domains = new LinkedHashSet<String>();
            {
                // Cookie domain is the longest common suffix of all hosts, compared label by label
                // from the right. Example: hosts live.dorvolio.com and live2.dorvolio.com both end in
                // "com" and "chess", but "live" and "live2" differ, so "live" and every label left
                // of it are dropped, giving ".dorvolio.com". With one URL the whole host is used,
                // with a leading dot. urls is never empty here, because every configuration adds
                // its URL and an empty list was rejected above.
                final Iterator<String> urlsIter = urls.iterator();
                // Starts from the labels of the first host; each later host trims this list from
                // the left.
                final LinkedList<String> attributes = new LinkedList<String>(Arrays.asList(UrlUtils.hostOf(urlsIter.next()).split("\\.")));
                while(urlsIter.hasNext() && !attributes.isEmpty()){
                    final String[] hostLabels = UrlUtils.hostOf(urlsIter.next()).split("\\.");

                    // Walks both label lists from the right. At the first mismatch, the
                    // mismatching label and every label to its left are removed.
                    final ListIterator<String> myIter = attributes.listIterator(attributes.size());
                    for(int index = hostLabels.length - 1; 0 <= index && myIter.hasPrevious(); --index){
                        final String label = myIter.previous();
                        if(!label.equalsIgnoreCase(hostLabels[index])){
                            myIter.remove();
                            while(myIter.hasPrevious()) {
                                myIter.previous();
                                myIter.remove();
                            }
                        }
                    }
                    // If this host has fewer labels, the labels left over on the left are removed
                    // too. Example: a.b.c followed by b.c leaves [b, c].
                    while(myIter.hasPrevious()) {
                        myIter.previous();
                        myIter.remove();
                    }
                }
                // Joins the kept labels with a leading dot on each: [b, c] gives .b.c, and an
                // empty list gives an empty string.
                final StringBuilder domain = new StringBuilder();
                for(String attribute : attributes) domain.append('.').append(attribute);
                final String topLevelDomain = domain.toString();

                // A suffix of fewer than two labels is not used as a domain (lastIndexOf gives 0
                // for .com and -1 for an empty string); each host gets its own cookie instead.
                if(topLevelDomain.lastIndexOf('.') <= 0){
                    for(String url : urls) domains.add(UrlUtils.hostOf(url));
                }
                else
                    domains.add(topLevelDomain);
            }
            for(String domain : domains){
                // The auth key is sent as a PHPSESSID cookie for every chosen domain.
                final HttpCookie jSessionId = new HttpCookie("PHPSESSID", authKey);
                jSessionId.setDomain(domain);
                bayeuxClient.putCookie(jSessionId);
            }
        }

        {
            // Extra cookies are added after the auth cookies, as they are given.
            for (HttpCookie ec : getExtraCookies()) bayeuxClient.putCookie(ec);
        }

        // Backoff options override the Bayeux defaults only when positive.
        final long maxBackoffInterval = getMaxBackoffInterval();
        if (maxBackoffInterval > 0) {
            ClientLogger.logger.warn("New MaxBackoffInterval=" + maxBackoffInterval);
            bayeuxClient.setOption("maxBackoff", maxBackoffInterval);
        }
        final long backoffIncrement = getBackoffIncrement();
        if (backoffIncrement > 0) {
            ClientLogger.logger.warn("New BackoffIncrement=" + backoffIncrement);
            bayeuxClient.setOption("backoffIncrement", backoffIncrement);
        }

        {
            // One listener instance serves both the handshake and the connect meta channels.
            final LiveChessMetaChannelListener metaChannelListener = bayeuxClientFactory.createMetaChannelListener();
            bayeuxClient.getChannel("/meta/handshake").addListener(metaChannelListener);
            bayeuxClient.getChannel("/meta/connect").addListener(metaChannelListener);
        }
        {
            bayeuxClient.getChannel("/meta/subscribe").addListener(bayeuxClientFactory.createMetaSubscribeChannelListener());
        }
        {
            // The message listener sits on the root channel of all channels.
            bayeuxClient.getChannel(ChannelDefinition.AllChannels.getRootChannelId()).addListener(bayeuxClientFactory.createMessageListener());
        }
        // Extensions are added in this order; ClientFeaturesExtension adds the feature map to the
        // handshake message.
        bayeuxClient.addExtension(new ConnectExtension(this));
        bayeuxClient.addExtension(new TimesyncClientExtension());
        bayeuxClient.addExtension(new AckExtension());
        bayeuxClient.addExtension(new ClientFeaturesExtension());
        bayeuxClient.addExtension(new TestExtension(client));

        return bayeuxClient;
    }

    /**
     * Keeps the given client if it is non-null and otherwise takes the configuration's; when
     * neither exists it logs and throws ClientException.
     */
    protected UnderlyingClient initUnderlyingClient(
            UnderlyingClient underlyingClient, CometDConnectionConfiguration connectionConfiguration, String authKey) {
        ClientLogger.logger.info("@@@ conConf=" + connectionConfiguration.getClientTransport());
        ClientLogger.logger.info("@@@ getURL=" + connectionConfiguration.getURL());
        if (underlyingClient == null)
            underlyingClient = connectionConfiguration.getUnderlyingClient();
        // The auth key is a session secret, so only its presence is logged.
        final String maskedAuthKey = (authKey == null) ? "null" : "***";
        if (underlyingClient == null) {
            final String errorMessage = "No Underlying Client pre-configured: authKey=" + maskedAuthKey;
            ClientLogger.logger.error(errorMessage);
            throw new ClientException(errorMessage);
        }
        final String infoMessage = "Using pre-configured Underlying Client: authKey="
                + maskedAuthKey + ", underlyingClient=" + underlyingClient.getClass().getSimpleName();
        ClientLogger.logger.info(infoMessage);
        return underlyingClient;
    }

    @Override
    public boolean isConnected() {
        // The volatile field is read once, so the null check and isConnected() use the same
        // instance.
        final BayeuxClient bayeuxClientCopy = bayeuxClient;
        return super.isConnected() && bayeuxClientCopy != null && bayeuxClientCopy.isConnected();
    }

    public boolean isSubscribedTo(String fullChannelId) {
        return subscribedChannels.containsKey(fullChannelId);
    }

    /**
     * Leaves the server: switches the client to <code>Invalid</code> state and aborts
     * the underlying client without sending a disconnection request.
     *
     * @param notify Specifies whether to call <code>resetListeners</code> afterwards
     *              so all listeners are removed from all components.
     */
    @Override
    public void leave(boolean notify) {
        final String message = "Leaving: " + getUserInfo();
        ClientLogger.logger.warn(message);
        setClientState(ClientState.Invalid);
        stopUnderlyingClient(false, notify, true, "Explicit Leave");
    }

    /**
     * Leaves the server silently by aborting the underlying client. It does not send
     * any disconnection request to the server, and failures are reported instead of thrown.
     */
    @Override
    public void leaveSilently() {
        final String message = "Leaving: " + getUserInfo();
        ClientLogger.logger.warn(message);
        abortUnderlyingClientSilently(false, "Silent Leave");
    }

    @Override
    protected void notifyOnAuthentication(ClientState oldState) {
        // Relies on the declaration order of ClientState: coming from LoggingIn or any earlier
        // state, old subscriptions and pending resubscriptions are dropped.
        if (oldState.ordinal() <= ClientState.LoggingIn.ordinal()) {
            clearChannels();
            cancelAllChannelResubscriptionTasks();
        }
    }

    @Override
    public void notifyOnConnection(ClientState oldState) {
        // Pending resubscriptions run before listeners are told about the connection.
        runAllChannelResubscriptionTasks();
        super.notifyOnConnection(oldState);
    }

    @Override
    protected void notifyOnReauthentication(ClientState oldState) {
        // Coming from Disconnected or any later state, the state is forced to Connected and old
        // subscriptions and tasks are dropped; from earlier states nothing changes.
        if (oldState.ordinal() >= ClientState.Disconnected.ordinal()) {
            setClientState(ClientState.Connected);
            clearChannels();
            cancelAllChannelResubscriptionTasks();
        }
    }

    public boolean notifyOnServerSubscription(String channelId) {
        // putIfAbsent returns null only for the first notification per channel, so true marks that
        // first call and repeats are logged as DUP.
        boolean firstCall = serverSubscribedChannels.putIfAbsent(channelId, channelId) == null;
        Loggers.debugLogger.debug("Server subscription received: " + channelId + (firstCall ? "" : " DUP"));
        return firstCall;
    }

    /**
     * Reports a handshake attempt with no auth key; exceptions from reporting are swallowed, so
     * the ClientException in doHandshake still follows.
     */
    private void nullAuthkeyOnHandshake(final AbstractClient client) {
        try {
            client.notifyOnInternalWarning(
                    ClientErrorCode.NullAuthkeyOnHandshake
                    , "@@ANDROID-DEBUG-NullAuthkeyOnHandshake" + ": client=" + client.getId()
                    , null
            );
        }
        catch(final Exception e) {}
    }

    /**
     * Publishes given message to server via given server channel as if from the
     * given service.
     *
     * @param messages Messages being published to the server.
     */
    public void publishMessage(CometDSubscriptionId subscriptionId, Map<String, Object> messages) {
        // Sends on the subscription's full channel id and uses the shared publish callback.
        doPublishMessage(subscriptionId.getFullChannelId(), messages, null);
    }

    /**
     * Publishes given message to server via given server channel as if from the
     * given service.
     *
     * @param messages Messages being published to the server.
     */
    public void publishMessage(ServiceType service, Map<String, Object> messages) {
        // Sends on the service's channel and uses the shared publish callback.
        doPublishMessage(service.getServiceChannel(), messages, null);
    }

    /**
     * Publishes given message to server via given server channel as if from the
     * given service.
     *
     * @param messages Messages being published to the server.
     * @param messageListener Callback to be invoked when the server has received the message.
     */
    public void publishMessage(ChannelDefinition service, Map<String, Object> messages, ClientSession.MessageListener messageListener) {
        // Sends on the definition's root channel; a null listener falls back to the shared
        // callback.
        doPublishMessage(service.getRootChannelId(), messages, messageListener);
    }

    private String requestAuthKey(String username, String password, String authUrl) throws ClientException {
        try {
            // authUrl is a format string. The first placeholder gets the username and the
            // second the password, both URL-encoded as UTF-8.
            final String requestUrl = new Formatter().format(authUrl, URLEncoder.encode(username, "UTF-8"), URLEncoder.encode(password, "UTF-8")).toString();
            // Response lines are joined without line breaks before parsing.
            final StringBuilder result = new StringBuilder();
            final URL url = new URL(requestUrl);
            final BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
            try {
                String line;
                while ((line = reader.readLine()) != null)
                    result.append(line);
            } finally {
                reader.close();
            }
            return ConnectionParseUtils.parseRequestAuthKeyResult(result);
        } catch (Exception e) {
            // Any failure, parsing included, is wrapped; the message names the username and the
            // URL template but never the password.
            throw new ClientException("Request AuthKey: uid=" + username + ", baseAuthURL=" + authUrl, e);
        }
    }

    /**
     * Copies and clears the map under its lock, then runs the tasks outside it in insertion order
     * on the caller's thread. A task can therefore add a new task without blocking, and that task
     * waits for the next run.
     */
    public void runAllChannelResubscriptionTasks() {
        final LinkedHashMap<String, ChannelResubscriptionTask> map = channelResubscriptionTasks.get();
        if (map != null) {
            final LinkedHashMap<String, ChannelResubscriptionTask> copy;
            synchronized (map) {
                copy = new LinkedHashMap<String, ChannelResubscriptionTask>(map);
                map.clear();
            }
            for (ChannelResubscriptionTask task : copy.values()) {
                task.run();
            }
        }
    }

    public void setBackoffIncrement(long backoffIncrement) {
        this.backoffIncrement = backoffIncrement;
    }

    public void setMaxBackoffInterval(long maxBackoffInterval) {
        this.maxBackoffInterval = maxBackoffInterval;
    }

    public void setMaxReconnectAttempts(int maxReconnectAttempts) {
        this.maxReconnectAttempts = maxReconnectAttempts;
    }

    /**
     * 0 resets; any other value below 1000 throws, so 500 is rejected and 1000 is accepted.
     */
    public void setMetaConnectTimeoutIdle(long metaConnectTimeoutIdle) {
        if (metaConnectTimeoutIdle != 0 && metaConnectTimeoutIdle < MIN_ALLOWED_META_CONNECT_TIMEOUT)
            throw new IllegalArgumentException("Too little metaConnectTimeoutIdle: given=" + metaConnectTimeoutIdle + ", allowed={0 - to reset | >=" + MIN_ALLOWED_META_CONNECT_TIMEOUT + "}");
        this.metaConnectTimeoutIdle = metaConnectTimeoutIdle;
    }

    public void setMetaConnectTimeoutPlaying(long metaConnectTimeoutPlaying) {
        if (metaConnectTimeoutPlaying != 0 && metaConnectTimeoutPlaying < MIN_ALLOWED_META_CONNECT_TIMEOUT)
            throw new IllegalArgumentException("Too little metaConnectTimeoutPlaying: given=" + metaConnectTimeoutPlaying + ", allowed={0 - to reset | >=" + MIN_ALLOWED_META_CONNECT_TIMEOUT + "}");
        this.metaConnectTimeoutPlaying = metaConnectTimeoutPlaying;
    }

    @Override
    protected void stopUnderlyingClient(boolean clientDisconnect, boolean notify, boolean errorIsFatal, String source) {
        final String errorMessage = getUserInfo() + ", disconnect=" + clientDisconnect + ", sourceDetails=" + source;
        // Acts only when the state is already Invalid, which disconnect and leave set first; in
        // any other state nothing happens, not even the listener reset.
        if (getClientState() == ClientState.Invalid)
            try{
                try {
                    final LiveChessBayeuxClient bayeuxClient = this.bayeuxClient;
                    if (bayeuxClient != null) {
                        // clientDisconnect chooses a Bayeux disconnect request over an abort.
                        if (clientDisconnect)
                            bayeuxClient.disconnect();
                        else
                            bayeuxClient.abort();
                        // The field is cleared only after the call succeeds; client data is
                        // cleared even when no client existed.
                        this.bayeuxClient = null;
                    } else
                        ClientLogger.logger.warn("No valid BayeuxClient: " + errorMessage);
                    ((CometDLiveChessClient) getClient()).clearData();
                } catch (Exception e) {
                    final String fullErrorMessage = "Client Stop Failed: errorMessage=" + errorMessage;
                    ClientLogger.logger.warn(fullErrorMessage);
                    if (errorIsFatal)
                        throw new ClientException(fullErrorMessage, e);
                    ((CometDLiveChessClient) getClient()).notifyOnInternalError(fullErrorMessage, e);
                }
            }
            finally{
                // The listener reset runs in finally, so it also happens when the stop failed and
                // threw.
                if(notify)
                    getClient().resetListeners();
            }
    }

    public void subscribe(ChannelDefinition service, String adminPart, String subchannel) {
        subscribe(createSubscriptionId(service, adminPart, subchannel));
    }

    public void subscribe(ChannelDefinition service, String adminPart, String subchannel, Map<String, Object> configMap) {
        subscribe(createSubscriptionId(service, adminPart, subchannel, configMap));
    }

    public void subscribe(PageableEntry pageableEntry) {
        // The client turns the entry into a subscription id through notifyOnSubscribe, which must
        // return a CometDSubscriptionId for the cast to hold.
        doSubscribe((CometDSubscriptionId) ((CometDLiveChessClient) getClient()).notifyOnSubscribe(pageableEntry));
    }

    public void subscribeToRootChannel(ChannelDefinition channelDefinition, String adminPart) {
        // A root channel id has neither a numeric id nor a subchannel. doSubscribe repeats this
        // check atomically, so this one only avoids its duplicate warning.
        CometDSubscriptionId subscriptionId = new CometDSubscriptionId(channelDefinition, adminPart, null, null, getBayeuxClientId(), null);
        if (!subscribedChannels.containsKey(subscriptionId.getFullChannelId())) {
            doSubscribe(subscriptionId);
        }
    }

    public void unsubscribe(CometDSubscriptionId subscriptionId) {
        String fullChannelId = subscriptionId.getFullChannelId();
        // A subscription the server made is removed and cancelled by a request on the User
        // service. One the client made is forgotten locally and unsubscribed through Bayeux when a
        // client exists.
        if (serverSubscribedChannels.remove(fullChannelId) != null) {
            sendServerUnsubscribe(fullChannelId);
        } else {
            subscribedChannels.remove(fullChannelId);
            final LiveChessBayeuxClient bayeuxClient = this.bayeuxClient;
            if (bayeuxClient != null)
                bayeuxClient.unsubscribe(fullChannelId);
        }
    }

    /**
     * Builds the unsubscribe request with the User service id as sid, the Unsubscribe message type
     * as tid and the channel to drop.
     */
    private void sendServerUnsubscribe(String channelId) {
        ServiceType userService = ServiceType.User;
        String sid = userService.getServiceId();
        Map<String, Object> message = new FormattedMap();
        message.put("sid", sid);
        message.put("tid", MessageType.Unsubscribe.toString());
        message.put("channel", channelId);
        publishMessage(userService, message);
    }

    /**
     * On a failed publish it reports the error and, while still connected, republishes the
     * original message after MESSAGE_REPUBLISH_INTERVAL milliseconds.
     */
    private class MessagePublishCallbackListener implements ClientSession.MessageListener {
        @SuppressWarnings("unchecked")
        @Override
        public void onMessage(final Message message) {
            if (message.isSuccessful()) return;

            // When the Bayeux failure entry is a map, it holds the exception and the message that
            // failed.
            final Object failure = message.get("failure");
            final Throwable cause =
                failure instanceof Map ?
                    (Throwable) ((Map<?, ?>) failure).get("exception")
                    : null;
            final String errorMessage = "Exception on message publish. Message will be republished: user="
                    + getUsername() + ", channel=" + message.getChannelId() + ", message=" + message;

            errorOnMessagePublishCallback((AbstractClient)getClient(), user, errorMessage, cause);

            ((CometDLiveChessClient) getClient()).notifyOnInternalError(errorMessage, cause);

            // Nothing is republished once the client is no longer connected.
            if (!isConnected()) {
                final String newErrorMessage = "Message NOT republished because client"
                    + " gets disconnected: user=" + getUsername() + ", channel="
                        + message.getChannelId() + ", message=" + message;
                ((CometDLiveChessClient) getClient()).notifyOnInternalError(newErrorMessage, cause);
                return;
            }

            final Map<String, Object> originalMessage =
                ((failure instanceof Map) ?
                    (Map<String, Object>) ((Map<?, ?>) failure).get("message")
                    : null);
            // Without the original message in the failure, nothing is republished.
            if (originalMessage != null) {
                synchronized (recentlyRepublishedMessages) {
                    while (recentlyRepublishedMessages.size() >= 5) recentlyRepublishedMessages.poll();
                    // Messages are compared by toString, and eviction runs before the check, so
                    // only the last four are checked. Example: after A to E, F evicts A, so a
                    // later failure of A is republished again.
                    if (recentlyRepublishedMessages.contains(originalMessage.toString())) {
                        final String newErrorMessage = "Message already republished once: "
                                + "user=" + getUsername() + ", channel=" + message.getChannelId() + ", message=" + message;
                        ((CometDLiveChessClient) getClient()).notifyOnInternalError(newErrorMessage, cause);
                        return;
                    }
                    recentlyRepublishedMessages.offer(originalMessage.toString());
                }
                // The retry uses the shared listener, so if the same message fails again it meets
                // the check above.
                MESSAGE_REPUBLISH_TIMER.schedule(new LoggingTimerTask() {
                    @Override
                    public void doRun() {
                        doPublishMessage(message.getChannel(), originalMessage, messagePublishCallbackListener);
                        ClientLogger.logger.debug("Message republished: user=" + getUsername()
                                + ", channel=" + message.getChannelId() + ", messageData=" + originalMessage);
                    }
                }, MESSAGE_REPUBLISH_INTERVAL);
            }
        }
    }

    protected class ClientFeaturesExtension implements ClientSession.Extension {
        @SuppressWarnings("unchecked")
        @Override
        public boolean sendMeta(ClientSession client, Message.Mutable m) {
            // Adds the connection manager's client features map only to outgoing handshake meta
            // messages; returning true lets every meta message go on.
            if ("/meta/handshake".equals(m.getChannel())) {
                m.put("clientFeatures", ((AbstractConnectionManager) getClient().getConnectionManager()).getClientFeaturesMap());
            }
            return true;
        }
    }
}
