/*
 * Collects a flow of numbers and, for each one, shows a long toast built from
 * announcement_server_restarting with the number as its format argument.
 */
package com.cydario.live;

import android.widget.Toast;

import com.cydario.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

final class ServerRestartToastCollector<T> implements FlowCollector<T> {
    final ChallengeNotificationHost host;

    ServerRestartToastCollector(ChallengeNotificationHost challengeNotificationHost) {
        this.host = challengeNotificationHost;
    }

    @Override
    public final Object emit(T value, Continuation<? super Unit> continuation) {
        // Each value must be a Number, or the cast throws ClassCastException. intValue truncates,
        // so 2.9 is shown as 2.
        int delay = ((Number) value).intValue();
        // The toast is shown for each emitted value.
        Toast.makeText(this.host.getContext(), this.host.getContext().getString(R.string.announcement_server_restarting, delay), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
