package com.cydario.db;

import org.jetbrains.annotations.NotNull;

import room.RoomDatabase;

public abstract class CydaRioDatabase extends RoomDatabase {
    /**
     * Room supplies the implementation. The annotation marks the DAO as never null.
     */
    @NotNull
    public abstract CydaRioDao getDao();
}
