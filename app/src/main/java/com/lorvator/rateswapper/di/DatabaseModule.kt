/*
 * Installed in the singleton component, so the whole app shares one database on the file Plans.db.
 */
package com.lorvator.rateswapper.di

import android.content.Context
import androidx.room.Room
import com.lorvator.rateswapper.data.source.PlanDao
import com.lorvator.rateswapper.data.source.PlanDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** Provides the app's Room database and its DAO. */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Singleton
    @Provides
    fun provideDataBase(@ApplicationContext context: Context): PlanDatabase =
        Room.databaseBuilder(context.applicationContext, PlanDatabase::class.java, "Plans.db").build()

    /**
     * Unscoped, so Hilt calls it for each injection, but planDao hands back the same cached DAO
     * each time.
     */
    @Provides
    fun providePlanDao(database: PlanDatabase): PlanDao = database.planDao()
}
