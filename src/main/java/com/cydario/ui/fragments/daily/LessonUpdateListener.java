/*
 * Handles the lessons-info response. It stores the user's stars and level id in app data, fills
 * the fragment's level tile (progress, star count and level name), and saves the info through
 * SaveLessonInfoTask. Level names arrive asynchronously from levelUtil, and those subscriptions
 * are added to the fragment's subscriptions. On server code 10003 it instead shows the previous
 * lesson level with a full progress bar; other errors go to the base handler.
 */
package com.cydario.ui.fragments.daily;

import com.cydario.backend.entity.api.LessonsInfoItem;
import com.cydario.backend.helpers.RestHelper;
import com.cydario.db.tasks.SaveLessonInfoTask;
import com.cydario.logging.Logger;
import com.cydario.ui.fragments.CommonLogicFragment.ChessLoadUpdateListener;

class LessonUpdateListener extends ChessLoadUpdateListener<LessonsInfoItem>
{
	final DailyGamesFragmentTablet fragment;

	LessonUpdateListener(DailyGamesFragmentTablet fragment)
	{
		super(fragment, LessonsInfoItem.class);

		this.fragment = fragment;
	}

	@Override
	public void updateData(LessonsInfoItem response)
	{
		super.updateData(response);

		LessonsInfoItem.Data lessonsInfo = response.getData();
		long levelId = lessonsInfo.getUserLevel().getLevelId();
		int levelStars = lessonsInfo.getUserLevel().getStars();
		int userStars = lessonsInfo.getUserStars();

		fragment.getAppData().setUserStars(userStars);
		fragment.getAppData().setUserLevelId(levelId);

		// Half the star ratio is added to the passed percentage. For example, 40 percent passed
		// with 6 of 12 stars gives 40 + 0.5 * 100 / 2 = 65. The float cast keeps the star ratio
		// from truncating to 0.
		int progress = (int)(lessonsInfo.getPassedPercentageForLevel() + userStars / (float)levelStars * 100 / 2);

		fragment.progressBar.setProgress(progress);

		String sub = userStars + "/" + levelStars;
		fragment.starsCntTxt.setText(sub);

		// Subscribed after the updates above; its callback may arrive later and sets both the
		// level text and the lesson tab glyph.
		fragment.levelUtil.getCurrentLessonLevel()
		        .doOnSubscribe(fragment.subscriptions::add)
		        .subscribe(
				        level -> {
					        //for dynamically changed level while training
					        fragment.levelTxt.setText(com.cydario.utilities.LevelData.getStringValue(level, fragment.getActivity()));

					        fragment.getParentFace().setLessonTabIcon(com.cydario.utilities.LevelData.getGlyphStringId(level));
				        },
				        error -> Logger.error(DailyGamesFragmentTablet.TAG, error, "Error getting user's current lesson level")
		        );

		new SaveLessonInfoTask(fragment.lessonInfoSaveListener, lessonsInfo, fragment.getContentResolver(),
		                       fragment.getUsername()).executeTask();
	}

	@Override
	public void errorHandle(Integer errorCode)
	{
		// containsServerCode is checked first, so decodeServerCode is applied only to codes that
		// carry a server part.
		if (RestHelper.containsServerCode(errorCode) && RestHelper.decodeServerCode(errorCode) == 10003) {

			fragment.levelUtil.getPreviousLessonLevel()
			        .doOnSubscribe(fragment.subscriptions::add)
			        .subscribe(
					        level -> {
						        fragment.levelTxt.setText(com.cydario.utilities.LevelData.getStringValue(level, fragment.getActivity()));
					        },
					        error -> Logger.error(DailyGamesFragmentTablet.TAG, error, "Error getting user's previous lesson level")
			        );

			fragment.progressBar.setProgress(100);
		} else {
			super.errorHandle(errorCode);
		}
	}
}
