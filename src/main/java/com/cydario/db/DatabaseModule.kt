/*
 * Dagger module supplying one scoped CydaRioDatabase per component and the levels DAO taken from
 * it.
 */
package com.cydario.db

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

@Module
object DatabaseModule {

    @Provides
    @Singleton
    @JvmStatic
    fun provideDatabase(context: Context) = CydaRioDatabase.getInstance(context)

    /**
     * This binding is unscoped, so each request calls db.levelsDao() again on the shared database.
     */
    @Provides
    @JvmStatic
    fun provideLevelsDao(db: CydaRioDatabase) = db.levelsDao()
}
