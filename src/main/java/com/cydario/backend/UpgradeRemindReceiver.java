package com.cydario.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydario.logging.Logger;

public class UpgradeRemindReceiver extends BroadcastReceiver {
	
	private final static String TAG = UpgradeRemindReceiver.class.getSimpleName();

	/**
	 * Relays any received intent as a new implicit broadcast with action
	 * com.cydario.upgrade_remind. Incoming extras are not carried over.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug(TAG, "UpgradeRemindReceiver --- ");
		context.sendBroadcast(new Intent("com.cydario.upgrade_remind"));
	}

}
