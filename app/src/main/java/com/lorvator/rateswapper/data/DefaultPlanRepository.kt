/*
 * Adapts a local plan data-access object to the plan and plan-detail repository interfaces,
 * turning stored rows into the app's Plan and PlanDetail models through mapping extensions. Reads
 * come back as flows from the DAO, and list conversion runs on the injected dispatcher. Writes and
 * deletes are suspend calls, mostly wrapped in withContext on that same dispatcher. Create methods
 * make a random UUID string, build the model, convert it with toLocal, upsert it and return the id
 * so callers can refer to the new row.
 */
package com.lorvator.rateswapper.data

import com.lorvator.rateswapper.data.source.PlanDao
import com.lorvator.rateswapper.di.ApplicationScope
import com.lorvator.rateswapper.di.DefaultDispatcher
import com.lorvator.rateswapper.model.Country
import com.lorvator.rateswapper.util.localPlanDetailToExternal
import com.lorvator.rateswapper.util.localPlanToExternal
import com.lorvator.rateswapper.util.toExternal
import com.lorvator.rateswapper.util.toLocal
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext

/**
 * One shared instance serves every injection point in its component, so all callers read and write
 * through the same DAO.
 */
@Singleton
class DefaultPlanRepository @Inject constructor(
    private val localSource: PlanDao,
    @DefaultDispatcher val dispatcher: CoroutineDispatcher,
    @ApplicationScope private val scope: CoroutineScope
) : PlanRepository, PlanDetailsRepository {
    override fun getPlanDetailsStream(): Flow<List<PlanDetail>> {
        TODO("Not yet implemented")
    }

    override fun getPlanDetailsStream(planId: String): Flow<List<PlanDetail>> {

        // Each emission of the joined plan-with-details query is converted on the dispatcher, and
        // map handles emissions one at a time, so a new one waits for the previous conversion to
        // finish.
        return localSource.getPlanWithDetails(planId).map { planWithDetails ->
            withContext(dispatcher) { planWithDetails.localPlanDetailToExternal() }
        }

    }

    override suspend fun getPlanDetails(forceUpdate: Boolean): List<PlanDetail> {
        TODO("Not yet implemented")
    }

    override suspend fun getPlanDetails(
        planId: String,
        forceUpdate: Boolean
    ): PlanDetail {
        TODO("Not yet implemented")
    }

    override suspend fun getPlanById(planId: String): Plan {
        // Throws when the DAO finds no plan with this id, as the interface promises a Plan.
        return withContext(dispatcher) { localSource.getById(taskId = planId)!!.toExternal() }
    }

    override fun getPlansStream(): Flow<List<Plan>> {
        return localSource.getAllPlans().map { it ->
            withContext(dispatcher) { it.localPlanToExternal() }
        }
    }

    override fun getPlansStream(planId: String): Flow<Plan>? {
        // mapNotNull drops emissions where no row matches planId, so the flow stays silent rather
        // than emitting null while the plan is missing, for example after deletePlan. Although the
        // return type is nullable, this method always returns a flow.
        return localSource.getPlansById(planId = planId).mapNotNull {
            it?.toExternal()
        }
    }

    override suspend fun getPlans(forceUpdate: Boolean): List<Plan> {
        TODO("Not yet implemented")
    }

    override suspend fun refresh() {
    }

    override suspend fun refreshDetail() {

    }

    override suspend fun createPlanDetails(
        planId: String,
        title: String,
        count: Int,
        perPrice: Int
    ): String {
        val uuid = withContext(dispatcher) {
            UUID.randomUUID().toString()
        }

        PlanDetail(
            title = title,
            count = count,
            perPrice = perPrice,
            detailId = uuid,
            planId = planId

        ).toLocal().let {
            // Unlike the update and delete calls, this upsert is not wrapped in withContext, so it
            // runs in the caller's coroutine context.
            localSource.upsertDetail(
                planDetail = it
            )

        }
        // This is the same value stored as detailId, so the caller can later pass it to
        // deleteDetail.
        return uuid
    }

    override suspend fun getPlan(
        planId: String,
        forceUpdate: Boolean
    ): Plan? {
        TODO("Not yet implemented")
    }

    override suspend fun refreshPlan(planId: String) {
        TODO("Not yet implemented")
    }

    override suspend fun createPlan(title: String): String {
        val uuid = withContext(dispatcher) {
            UUID.randomUUID().toString()
        }
        // A new plan starts with summary "0"; updatePlan later replaces that string as a whole.
        Plan(
            id = uuid,
            title = title,
            summary = "0"
        ).toLocal().let {
            localSource.upsertPlan(
                plan = it
            )
        }


        return uuid
    }

    override suspend fun updatePlan(
        planId: String,
        summary: String
    ) {
        withContext(dispatcher) {
            localSource.updateSummary(
                planId = planId,
                summary = summary
            )
        }
    }

    override suspend fun updatePlanCountry(
        planId: String,
        country: Country
    ) {
        withContext(dispatcher) {
            localSource.updateCountry(
                country = country,
                planId = planId
            )
        }
    }

    override suspend fun deleteAllPlans() {
        withContext(dispatcher) {
            localSource.deleteAll()
        }
    }

    override suspend fun deletePlan(planId: String) {
        withContext(dispatcher) {
            localSource.deletePlanById(
                taskId = planId
            )
        }
    }

    override suspend fun deleteAllDetails() {
        TODO("Not yet implemented")
    }

    override suspend fun deleteDetail(detailId: String) {
        // Removes a single detail row, keyed by the id that createPlanDetails returned.
        withContext(dispatcher) {
            localSource.deleteDetailById(
                detailId = detailId
            )
        }
    }
}
