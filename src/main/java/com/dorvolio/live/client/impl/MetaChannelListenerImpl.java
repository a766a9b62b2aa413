/*
 * Watches the CometD handshake and connect meta channels for one user and turns their results into
 * calls on that user. handshakeDone becomes true after the first successful handshake. After that,
 * any failed handshake or connect sets reestablish. The next successful handshake then calls
 * reconnect() instead of resubscribeIfNotConnected(). Each successful connect clears reestablish
 * and calls handleReconnect().
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.FailureDetails;
import com.dorvolio.live.util.Utils;

import java.util.Formatter;

import org.apache.log4j.Logger;
import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

public class MetaChannelListenerImpl implements ClientSessionChannel.MessageListener {

	public static final Logger log = Constants.LOGGER;

	private volatile boolean handshakeDone = false;
	private volatile boolean reestablish = false;
	private final SystemUserImpl user;

	public MetaChannelListenerImpl(SystemUserImpl user) {
		this.user = user;
	}

	public void handleConnect(boolean success, Message message) {
		if (!success || reestablish) {
			log.warn(new Formatter().format("metaConnect: success=%b, message=\"%s\"", success, message.toString()));
		}
		if (!success) {
			// if not connected - check reconnect
			if (handshakeDone) {
				reestablish = true;
			}

			user.handleConnectionError((Throwable) message.get("exception"));
		} else {
			reestablish = false;
			user.handleReconnect();
		}
	}

	public void handleHandshake(boolean success, Message message) {
		// Captured before the flags change below, so a success right after a failure still counts
		// as reestablishing. For example, handshakeDone=true, reestablish=true and success clear
		// reestablish but still call reconnect().
		boolean reestablishing = handshakeDone && reestablish;

		if (!success || reestablish || !handshakeDone) {
			log.warn(new Formatter()
					.format(getClass().getSimpleName() + ".metaHandshake: success=%b, reestablish=%b, message=\"%s\"", success,
							reestablishing, Utils.formatMessage(message, "\n  ", !success)));
		}

		if (!success) {
			if (handshakeDone) {
				reestablish = true;
			}

			// The failure details code is read from the "hfdetails" ext entry; with no ext or no
			// such entry the user receives null details.
			Object failureDetailsCode = message.getExt() != null ? message.getExt().get("hfdetails") : null;
			if (message.getExt() == null) {
				log.warn("message.getExt() returns null");
			}
			FailureDetails failureDetails = failureDetailsCode != null ? FailureDetails.fromCode(failureDetailsCode.toString())
					: null;
			Throwable exception = (Throwable) message.get("exception");

			user.handleHandshakeFailure(failureDetails, exception);
		} else {
			reestablish = false;
			handshakeDone = true;

			if (!reestablishing) {
				user.resubscribeIfNotConnected();
			} else {
				user.reconnect();
			}
		}
	}

	@Override
	public void onMessage(ClientSessionChannel channel, Message message) {
		// Meta channels other than connect and handshake are only logged, and only when the
		// message is unsuccessful.
		boolean success = message.isSuccessful();

		if ("/meta/connect".equals(channel.getId())) {
			handleConnect(success, message);
		} else if ("/meta/handshake".equals(channel.getId())) {
			handleHandshake(success, message);
		} else if (!success) {
			log.warn("MetaChannelListenerImpl: Unsuccessful message: clientSessionChannelId=" + channel.getId() + ", message="
					+ message);
		}
	}

}
