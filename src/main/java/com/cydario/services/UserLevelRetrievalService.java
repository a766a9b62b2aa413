/*
 * Fetches the level list from the levels API and, when the response has a non-empty version hash
 * and reports that it should replace the stored version, writes the level data to the database and
 * then records the new hash in app data. Both callbacks passed when the request is started at the
 * end are empty.
 */
package com.cydario.services;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.cydario.api.model.LevelItems;
import com.cydario.api.v1.LevelsApiService;
import com.cydario.dagger.AppComponentHolder;
import com.cydario.logging.AppLog;
import com.cydario.statics.AppData;
import com.cydario.utilities.DatabaseUtil;
import com.cydario.utils.TextUtil;

import javax.inject.Inject;

import j9.j_2;

import x8.l_2;

/**
 * Levels retrieval service.
 */
public class UserLevelRetrievalService extends JobIntentService {
  public static final int JOB_ID = 0;

  @Inject
  LevelsApiService levelsApi;

  @Inject
  DatabaseUtil databaseUtil;

  @Inject
  AppData appData;

  /**
   * Constructor.
   */
  public UserLevelRetrievalService() {
    // Injection runs in the constructor, so all three fields are set before onHandleWork can use
    // them.
    AppComponentHolder.getInstance().getAppComponent().inject(this);
  }

  @Override
  protected final void onHandleWork(Intent intent) {
    j_2<LevelItems> request = levelsApi
        .getLevels()
        .d(r9.a_2.b())
        .b(r9.a_2.b());
    // store the received levels before the result is delivered
    l_2<LevelItems> levelsRequest = new j9.b_2<>(request, levelItems -> {
      // The empty-hash check runs first, so shouldSaveNewLevels is never consulted for a response
      // without a hash.
      if (!TextUtil.isEmpty(levelItems.getVersion_hash()) && levelItems.shouldSaveNewLevels(appData.getLevelsVersion())) {
        databaseUtil.updateLevels(levelItems.getData());
        // The stored version changes only after updateLevels returns, and the log line reads it
        // back afterwards.
        appData.setLevelsVersion(levelItems.getVersion_hash());
        AppLog.log("UserLevelRetrievalService", "Lesson level version: %s", appData.getLevelsVersion());
      }
    });
    levelsRequest.a(new f9.d_2<>(levelItems -> {
    }, throwable -> {
    }));
  }
}
