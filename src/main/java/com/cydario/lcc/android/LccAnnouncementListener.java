/*
 * Listens for live-client announcements and logs each one. For a shutdown announcement with no
 * code but with a text, it converts that text from seconds to minutes and logs a localized
 * shutdown notice.
 */
package com.cydario.lcc.android;

import com.dorvolio.live.client.AnnounceListener;
import com.dorvolio.live.client.User;
import com.cydario.R;
import com.cydario.logging.Logger;

public class LccAnnouncementListener implements AnnounceListener {

    private static final String TAG = "LCCLOG-ANNOUNCE";

    private final LccHelper lccHelper;

    public LccAnnouncementListener(LccHelper lccHelper) {
        this.lccHelper = lccHelper;
    }

    @Override
    public void onAnnounceMessageReceived(
            User author,
            AnnounceType type,
            String codeMessage, String txt,
            Object object) {
        // The author may be null, hence the guard before getName2.
        Logger.debug(TAG, "onAnnounceMessageReceived: author=" + (author != null ? author.getName2() : null)
                + ", type=" + type
                + ", codeMessage=" + codeMessage
                + ", txt=" + txt
                + ", object=" + object);
        if (type == AnnounceType.Shutdown && codeMessage == null && txt != null) {
            // txt holds the time until shutdown in seconds
            Integer shutdownTimeMinutes = Integer.parseInt(txt) / 60;
            Logger.debug(TAG, lccHelper.getContext().getString(R.string.server_shutdown_in_minutes, shutdownTimeMinutes.toString()));
        }
    }
}
