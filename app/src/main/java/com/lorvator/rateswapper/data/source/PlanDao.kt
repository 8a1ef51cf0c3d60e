package com.lorvator.rateswapper.data.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lorvator.rateswapper.model.Country

import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object for the plans table.
 */
@Dao
interface PlanDao {
    /**
     * Observes list of plans.
     *
     * @return all plans.
     */
    @Query("SELECT * FROM plans")
    fun getAllPlans(): Flow<List<LocalPlan>>

    /**
     * Observes a single plan.
     *
     * @param planId the plan id.
     * @return the plan with planId.
     */
    @Query("SELECT * FROM plans WHERE planId = :planId")
    fun getPlansById(planId: String): Flow<LocalPlan?>

    /**
     * Observes the details of a single plan.
     *
     * @param planId the plan id.
     * @return the details belonging to the plan with planId.
     */
    @Transaction
    @Query("SELECT * FROM plan_details WHERE plan_owner_id = :planId")
    fun getPlanWithDetails(planId: String): Flow<List<LocalPlanDetail>>

    /**
     * Select all plans from the plan table.
     *
     * @return all plans.
     */
    @Query("SELECT * FROM plans")
    fun getAll(): List<LocalPlan>

    /**
     * Select a plan by id.
     *
     * @param taskId the plan id.
     * @return the plan with planId.
     */
    @Query("SELECT * FROM plans WHERE planId = :taskId")
    fun getById(taskId: String): LocalPlan?

    /**
     * Insert a plans in the database. If the plans already exists, ignore it.
     *
     * @param plan the plan to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPlan(plan: LocalPlan)

    /**
     * Insert a plan details in the database. If the detail already exists, replace it.
     *
     * @param details the plan details to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlanDetails(details: List<LocalPlanDetail>)

    /**
     * Insert or update a plan in the database. If a plan already exists, replace it.
     *
     * @param plan the plan to be inserted or updated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPlan(plan: LocalPlan)

    /**
     * Insert or update a plan in the database. If a plan already exists, replace it.
     *
     * @param plans the plan to be inserted or updated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAllPlan(plans: List<LocalPlan>)

    /**
     * Insert or update a plan detail in the database. If a detail already exists, replace it.
     *
     * @param planDetail the plan detail to be inserted or updated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertDetail(planDetail: LocalPlanDetail)

    /**
     * Insert or update a list of details in the database. If a detail already exists, replace it.
     *
     * @param planDetails the plan detail to be inserted or updated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAllDetails(planDetails: List<LocalPlanDetail>)

    /**
     * Returns the number of rows changed, 0 when no plan has planId. Unlike upsertPlan, whose
     * REPLACE deletes the conflicting row before inserting, an UPDATE keeps the row, so the
     * cascade does not remove its details. Not suspend, so call it off the main thread.
     */
    @Query("UPDATE plans SET summary = :summary WHERE planId = :planId")
    fun updateSummary(planId: String, summary: String): Int

    /**
     * Returns the number of rows changed, 0 when planId is absent. Room stores the value through
     * the Country column mapping, so the same rule applies. Like updateSummary, this is blocking
     * and keeps existing details.
     */
    @Query("UPDATE plans SET country = :country WHERE planId = :planId")
    fun updateCountry(planId: String, country: Country): Int

    /**
     * Delete a plan by id.
     *
     * @return the number of plans deleted. This should always be 1.
     */
    @Query("DELETE FROM plans WHERE planId = :taskId")
    fun deletePlanById(taskId: String): Int

    /**
     * Delete a detail by id.
     */
    @Query("DELETE FROM plan_details WHERE detailId = :detailId")
    fun deleteDetailById(detailId: String)

    /**
     * Delete all plans.
     */
    @Query("DELETE FROM plans")
    fun deleteAll()
}
