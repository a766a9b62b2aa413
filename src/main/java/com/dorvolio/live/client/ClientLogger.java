package com.dorvolio.live.client;

import com.dorvolio.live.tools.log.ChessLogger;

import org.cometd.client.BayeuxClient;
import org.eclipse.jetty.util.Jetty;

/**
 * The live client's shared logger and the versions it reports to the server. Classes implement it to log
 * through {@code logger} (also named {@code LOG}, {@code LOGGER} and {@code g} by its callers).
 */
public interface ClientLogger {

    ChessLogger logger = ChessLogger.forName(ClientLogger.class.getPackage().getName());
    ChessLogger LOG = logger;
    ChessLogger LOGGER = logger;
    ChessLogger g = logger;

    String protocolVersion = Constants.PROTOCOL_VERSION;
    String lccVersion = Constants.RESOURCE_BUNDLE.getString("live.chess.client.versionInfo.lccVersion");
    String cometdVersion = String.valueOf(BayeuxClient.class.getPackage().getImplementationVersion());
    String jettyVersion = Jetty.VERSION;
}
