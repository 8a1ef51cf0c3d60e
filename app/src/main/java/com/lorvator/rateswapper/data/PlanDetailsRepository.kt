/*
 * Contract for reading and changing plan details, either as flows that emit whole lists or as
 * one-off suspend calls.
 */
package com.lorvator.rateswapper.data

import kotlinx.coroutines.flow.Flow

interface PlanDetailsRepository {
    fun getPlanDetailsStream(): Flow<List<PlanDetail>>
    fun getPlanDetailsStream(planId: String): Flow<List<PlanDetail>>
    suspend fun getPlanDetails(forceUpdate: Boolean = false): List<PlanDetail>
    /**
     * The result is nullable, unlike getPlanById, which must return a Plan.
     */
    suspend fun getPlanDetails(detailId: String, forceUpdate: Boolean = false): PlanDetail?
    suspend fun refreshDetail()
    suspend fun createPlanDetails(planId: String, title: String, count: Int, perPrice: Int): String
    suspend fun deleteDetail(detailId: String)
    suspend fun deleteAllDetails()
    suspend fun getPlanById(planId: String): Plan
}
