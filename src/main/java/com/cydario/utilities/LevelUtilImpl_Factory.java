/*
 * Builds LevelUtilImpl objects from an AppData and a DatabaseUtil: get() asks both stored
 * providers on every call, AppData first, and passes the results to newInstance, so each call
 * yields a new LevelUtilImpl.
 */
package com.cydario.utilities;

import com.cydario.statics.AppData;

import t9.a_2;

public final class LevelUtilImpl_Factory implements a_2 {
    private final a_2<AppData> appDataProvider;
    private final a_2<DatabaseUtil> databaseUtilProvider;

    public LevelUtilImpl_Factory(a_2<AppData> appDataProvider, a_2<DatabaseUtil> databaseUtilProvider) {
        this.appDataProvider = appDataProvider;
        this.databaseUtilProvider = databaseUtilProvider;
    }

    @Override
    public LevelUtilImpl get() {
        return newInstance(appDataProvider.get(), databaseUtilProvider.get());
    }

    public static LevelUtilImpl_Factory create(a_2<AppData> appDataProvider, a_2<DatabaseUtil> databaseUtilProvider) {
        return new LevelUtilImpl_Factory(appDataProvider, databaseUtilProvider);
    }

    /**
     * Takes dependencies already resolved; the argument order, AppData then DatabaseUtil, matches
     * the constructor's.
     */
    public static LevelUtilImpl newInstance(AppData appData, DatabaseUtil databaseUtil) {
        return new LevelUtilImpl(appData, databaseUtil);
    }
}
