/*
 * Sends admin commands to the server. Each public method builds a fresh HashMap payload whose
 * "tid" entry names the kind of message, adds that message's fields, and hands the map to
 * publishMessage, which publishes it on the Admin service. The commands are maintenance on or off,
 * moderation actions, shutdown alerts and hot config changes, and no method reads a reply.
 */
package com.dorvolio.live.client.admin.cometd;

import com.dorvolio.live.client.admin.AbstractAdminManager;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.common.service.ServiceType;
import com.dorvolio.live.common.user.AdminAction;
import com.dorvolio.live.util.cometd.CometDUtils;

import java.util.HashMap;
import java.util.Map;

public class CometDAdminManager extends AbstractAdminManager {
	public CometDAdminManager(CometDLiveChessClient client) {
		super(client);
	}

	/**
	 * Casts the client's connection manager to CometDConnectionManager, so any other kind of
	 * connection manager throws ClassCastException here.
	 */
	private void publishMessage(Map<String, Object> payload) {
		((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(ServiceType.Admin, payload);
	}

	@Override
	public void enableMaintenance(boolean on) {
		Map<String, Object> payload = new HashMap<String, Object>();
		payload.put("tid", MessageType.Maintenance);
		payload.put("on", on);

		publishMessage(payload);
	}

	@Override
	public void sendAdminMessage(AdminAction type, ChatId chatId, Long roomId, String to, String txt, Long period) {
		Map<String, Object> payload = new HashMap<String, Object>();
		// The tid is the AdminAction itself rather than a MessageType, so a call with
		// AdminAction.Kick sends Kick as the message kind.
		payload.put("tid", type);
		CometDUtils.addIfNotNull(payload, "roomid", chatId);
		CometDUtils.addIfNotNull(payload, "chessgroupid", roomId);
		// Unlike the two room ids, to, txt and period are put directly, so their keys are present
		// in the payload even when their values are null.
		payload.put("to", to);
		payload.put("txt", txt);
		payload.put("period", period);

		publishMessage(payload);
	}

	@Override
	public void sendServerShutdownAlert(int minutes, String hash) {
		Map<String, Object> payload = new HashMap<String, Object>();
		payload.put("tid", MessageType.Shutdown);
		payload.put("minutes", minutes);
		// The hash is sent only when one is given. When an incoming Shutdown message carries a
		// "hash", PublicAdminChannelHandler handles it as a hash-required request instead of a
		// shutdown notice.
		if (hash != null) {
			payload.put("hash", hash);
		}

		publishMessage(payload);
	}

	@Override
	public void setHotConfigProperty(String property, String value) {
		Map<String, Object> payload = new HashMap<String, Object>();
		payload.put("tid", MessageType.HotConfig);
		payload.put("property", property);
		payload.put("value", value);

		publishMessage(payload);
	}
}
