/*
 * Room database over the plans and plan_details tables, reached through planDao.
 */
package com.lorvator.rateswapper.data.source

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [LocalPlan::class, LocalPlanDetail::class], version = 1, exportSchema = false)
abstract class PlanDatabase : RoomDatabase() {
    abstract fun planDao(): PlanDao
}
