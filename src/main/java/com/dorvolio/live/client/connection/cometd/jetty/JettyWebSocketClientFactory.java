/*
 * Builds Jetty WebSocketClient instances on top of HttpClients from JettyHttpClientFactory. It
 * makes either a new one per call or a single process-wide one when the settings are shared. Each
 * client gets a CfMitigatedRequestListener bean and is started before it is returned. The shared
 * instance is installed through compareAndSet.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import java.util.concurrent.atomic.AtomicReference;

import com.dorvolio.live.client.ClientException;
import com.dorvolio.live.tools.log.Loggers;
import org.eclipse.jetty.websocket.client.WebSocketClient;

/**
* Provides configured WebSocketClient instances, a single one per application when configured as shared.
* */
public final class JettyWebSocketClientFactory extends JettyHttpClientFactory {


    private static final AtomicReference<WebSocketClient> sharedWebSocketClient = new AtomicReference<>();

    private static WebSocketClient createWebSocketClient(final JettyHttpClientSettings configuration) throws ClientException {
        try {
            // Create the WebSocketClient instance.
            WebSocketClient client = new WebSocketClient(JettyHttpClientFactory.getHttpClient(configuration));
            client.addBean(new CfMitigatedRequestListener());
            client.start();
            Loggers.info("WebSocketClient created: " + configuration);
            return client;
        } catch (Exception e) {
            // Wraps any failure, including a ClientException from the HttpClient factory, in a new
            // ClientException.
            throw new ClientException("Unable to initialize WebSocketClient", e);
        }
    }

    /**
     * @param configuration the used user connection configuration
     * @return WebSocketClient instance
     * @throws ClientException if the WebSocketClient cannot be initialized
     */
    public static WebSocketClient getWebSocketClient(final JettyHttpClientSettings configuration) throws ClientException {
        if (configuration.isShared()) {
            if (sharedWebSocketClient.get() == null) {
                WebSocketClient webSocketClient = createWebSocketClient(configuration);
                // Loops until either this client is installed or another one is seen. If the slot
                // reads empty again after a failed swap, the swap is retried.
                while (!sharedWebSocketClient.compareAndSet(null, webSocketClient)) {
                    if (sharedWebSocketClient.get() != null) {
                        try {
                            webSocketClient.stop();
                        } catch (Exception e) {
                            Loggers.info("Unable to stop unused WebSocketClient: " + e);
                        }
                        break;
                    }
                }
            }
            return sharedWebSocketClient.get();
        } else {
            return createWebSocketClient(configuration);
        }
    }

}
