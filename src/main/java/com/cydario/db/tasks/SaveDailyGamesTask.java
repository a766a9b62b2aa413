/*
 * Base for tasks that save a list of daily games. The constructor copies the caller's list into a
 * new list owned by the base task and stores the resolver. It cancels the task at once when there
 * is no callback or the callback has no context.
 */
package com.cydario.db.tasks;

import android.content.ContentResolver;

import com.cydario.backend.entity.api.daily.DailyGameBaseData;
import com.cydario.backend.interfaces.TaskUpdateInterface;
import com.cydario.backend.tasks.AbstractUpdateTask;

import java.util.ArrayList;
import java.util.List;

public abstract class SaveDailyGamesTask<T extends DailyGameBaseData> extends AbstractUpdateTask<T, Object> {

	protected ContentResolver contentResolver;
	protected String username;

	public SaveDailyGamesTask(TaskUpdateInterface<T> taskUpdateInterface, List<T> list, ContentResolver contentResolver, String username) {
		super(taskUpdateInterface, new ArrayList<T>());
		itemList.addAll(list);
		this.contentResolver = contentResolver;
		if (taskUpdateInterface == null || taskUpdateInterface.getMeContext() == null) {
			cancel(true);
		} else {
			// username is set only here, so it stays null on a cancelled task.
			this.username = username;
		}
	}

}
