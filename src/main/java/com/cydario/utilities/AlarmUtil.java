/*
 * Schedules and cancels a repeating reminder broadcast to UpgradeRemindReceiver through
 * AlarmManager. Both methods build the same intent with request code 66, so the PendingIntent made
 * when cancelling matches the scheduled one and cancel removes that alarm.
 */
package com.cydario.utilities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydario.backend.UpgradeRemindReceiver;
import com.cydario.model.MembershipItemOld;

import java.util.Calendar;

public class AlarmUtil {

    private final AlarmManager alarmManager;

    public AlarmUtil(@NonNull Context context) {
        alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    }

    public void cancelUpgradeReminder(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UpgradeRemindReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                66,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        alarmManager.cancel(pendingIntent);
    }

    public void scheduleUpgradeReminder(@Nullable Activity activity,
                                        @Nullable MembershipItemOld activeMembership) {
        // Nothing is scheduled for a missing or finishing activity, or when there is no active
        // membership.
        if (activity == null || activity.isFinishing() || activeMembership == null) {
            return;
        }
        Intent intent = new Intent(activity, UpgradeRemindReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                activity,
                66,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        // The expiration date is scaled from seconds to milliseconds for the alarm, e.g.
        // 1,700,000,000 becomes 1,700,000,000,000, and the 1000L makes the product a long.
        long expirationDate = activeMembership.getExpirationDate() * 1000L;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(expirationDate);
        // RTC fires at the expiration time without waking the device, then repeats about once a
        // day; because the same PendingIntent is reused, calling this again replaces the earlier
        // alarm.
        alarmManager.setInexactRepeating(
                AlarmManager.RTC,
                expirationDate,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
        );
    }
}
