/*
 * Writes the current user's name and avatar onto the side each daily game says the user plays, and
 * saves every game for that user. It then syncs the whole list in one call, holding the list's
 * monitor throughout.
 */
package com.cydario.db.tasks;

import android.content.ContentResolver;

import com.cydario.backend.entity.api.daily.DailyCurrentGameData;
import com.cydario.backend.interfaces.TaskUpdateInterface;
import com.cydario.db.DbDataManager;

import java.util.List;

public class SaveDailyCurrentGamesListTask extends SaveDailyGamesTask<DailyCurrentGameData> {

	private final ContentResolver contentResolver2;
	private final String avatar;

	public SaveDailyCurrentGamesListTask(TaskUpdateInterface<DailyCurrentGameData> taskUpdateInterface,
			List<DailyCurrentGameData> list, ContentResolver contentResolver, String username, String avatar) {
		super(taskUpdateInterface, list, contentResolver, username);
		this.contentResolver2 = contentResolver;
		this.avatar = avatar;
	}

	@Override
	protected Integer doTheTask(Object... params) {
		synchronized (itemList) {
			for (DailyCurrentGameData item : itemList) {
				// A value of 2 fills in the black side; any other value fills in the white side.
				if (item.getIPlayAs() == 2) {
					item.setBlackAvatar(avatar);
					item.setBlackUsername(username);
				} else {
					item.setWhiteAvatar(avatar);
					item.setWhiteUsername(username);
				}
				DbDataManager.saveDailyCurrentGame(contentResolver2, item, username);
			}
			// Runs once, after every game in the list has been saved.
			DbDataManager.syncDailyCurrentGames(contentResolver2, itemList, username);
		}
		return 0;
	}

}
