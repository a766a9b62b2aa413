/*
 * Shared logger and resource bundle, created when the interface is first used; the protocol
 * version comes from the bundle, so a missing bundle or key makes that first use fail.
 */
package com.dorvolio.live.client;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public interface Constants {
    Logger LOGGER = Logger.getLogger(Constants.class.getPackage().getName() + ".GlobalLogger");
    ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("com.dorvolio.live.client.lcc");

    String PROTOCOL_VERSION = RESOURCE_BUNDLE.getString("live.chess.client.versionInfo.protocolVersion");
}
