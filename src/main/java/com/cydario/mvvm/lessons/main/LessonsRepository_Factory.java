/*
 * Builds a LessonsRepository from a user id, a LevelUtil and two lesson-related services, pulling
 * each from its provider on every get(). The user id arrives as a boxed Long and is unboxed when
 * it is passed to newInstance's long parameter.
 */
package com.cydario.mvvm.lessons.main;

import com.cydario.api.v1.users.lessons.LessonsService;
import com.cydario.api.v1.users.lessons.LessonsSettingsService;
import com.cydario.utilities.LevelUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonsRepository_Factory implements Factory<LessonsRepository> {
  private final Provider<Long> userIdProvider;

  private final Provider<LevelUtil> levelUtilProvider;

  private final Provider<LessonsService> lessonsServiceProvider;

  private final Provider<LessonsSettingsService> lessonsSettingsServiceProvider;

  public LessonsRepository_Factory(Provider<Long> userIdProvider,
      Provider<LevelUtil> levelUtilProvider, Provider<LessonsService> lessonsServiceProvider,
      Provider<LessonsSettingsService> lessonsSettingsServiceProvider) {
    this.userIdProvider = userIdProvider;
    this.levelUtilProvider = levelUtilProvider;
    this.lessonsServiceProvider = lessonsServiceProvider;
    this.lessonsSettingsServiceProvider = lessonsSettingsServiceProvider;
  }

  /**
   * Each call constructs a new repository, and no instance is kept. If the user-id provider yields
   * null, unboxing at the newInstance call throws NullPointerException before the constructor
   * runs.
   */
  @Override
  public LessonsRepository get() {
    return newInstance(userIdProvider.get(), levelUtilProvider.get(), lessonsServiceProvider.get(), lessonsSettingsServiceProvider.get());
  }

  public static LessonsRepository_Factory create(Provider<Long> userIdProvider,
      Provider<LevelUtil> levelUtilProvider, Provider<LessonsService> lessonsServiceProvider,
      Provider<LessonsSettingsService> lessonsSettingsServiceProvider) {
    return new LessonsRepository_Factory(userIdProvider, levelUtilProvider, lessonsServiceProvider, lessonsSettingsServiceProvider);
  }

  /**
   * Being static, it lets callers that hold concrete values build a repository without providers.
   * Its argument order matches the repository constructor.
   */
  public static LessonsRepository newInstance(long userId, LevelUtil levelUtil,
      LessonsService lessonsService, LessonsSettingsService lessonsSettingsService) {
    return new LessonsRepository(userId, levelUtil, lessonsService, lessonsSettingsService);
  }
}
