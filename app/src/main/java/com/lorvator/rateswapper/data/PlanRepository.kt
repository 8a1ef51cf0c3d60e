/*
 * Contract for plan storage: observe plans as flows, fetch them with an optional forced update,
 * and create, edit or delete them.
 */
package com.lorvator.rateswapper.data

import com.lorvator.rateswapper.model.Country
import kotlinx.coroutines.flow.Flow

interface PlanRepository {
    fun getPlansStream(): Flow<List<Plan>>
    /**
     * The flow itself is nullable, so callers must check it before collecting.
     */
    fun getPlansStream(planId: String): Flow<Plan>?
    suspend fun getPlans(forceUpdate: Boolean = false): List<Plan>
    suspend fun getPlan(planId: String, forceUpdate: Boolean = false): Plan?
    suspend fun refresh()
    suspend fun refreshPlan(planId: String)
    suspend fun updatePlan(planId: String, summary: String)
    suspend fun updatePlanCountry(planId: String, country: Country)
    suspend fun createPlan(title: String): String
    suspend fun deletePlan(planId: String)
    suspend fun deleteAllPlans()
}
