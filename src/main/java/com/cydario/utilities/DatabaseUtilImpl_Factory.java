/*
 * Builds DatabaseUtilImpl objects from a CydaRioDao: get() asks the stored provider for a DAO on
 * every call and hands it to newInstance, so each call yields a new DatabaseUtilImpl.
 */
package com.cydario.utilities;

import com.cydario.db.CydaRioDao;

import t9.a_2;

public final class DatabaseUtilImpl_Factory implements a_2 {
    private final a_2<CydaRioDao> levelsDaoProvider;

    public DatabaseUtilImpl_Factory(a_2<CydaRioDao> levelsDaoProvider) {
        this.levelsDaoProvider = levelsDaoProvider;
    }

    @Override
    public DatabaseUtilImpl get() {
        return newInstance(levelsDaoProvider.get());
    }

    public static DatabaseUtilImpl_Factory create(a_2<CydaRioDao> levelsDaoProvider) {
        return new DatabaseUtilImpl_Factory(levelsDaoProvider);
    }

    /**
     * Builds directly from a DAO already in hand, without going through any provider.
     */
    public static DatabaseUtilImpl newInstance(CydaRioDao levelsDao) {
        return new DatabaseUtilImpl(levelsDao);
    }
}
