/*
 * Runs PlanDao and the repository against in-memory PlanDatabase instances: update and delete row
 * counts, the plan-to-details cascade, main-thread rules and flow re-emission.
 */
package com.lorvator.rateswapper

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lorvator.rateswapper.data.DefaultPlanRepository
import com.lorvator.rateswapper.data.Plan
import com.lorvator.rateswapper.data.source.LocalPlan
import com.lorvator.rateswapper.data.source.LocalPlanDetail
import com.lorvator.rateswapper.data.source.PlanDao
import com.lorvator.rateswapper.data.source.PlanDatabase
import com.lorvator.rateswapper.model.Country
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PlanDaoTest {
    private lateinit var database: PlanDatabase
    private lateinit var dao: PlanDao

    @Before
    fun open() {
        // In-memory, so each test starts empty and close discards everything; main-thread queries
        // are allowed because runBlocking calls the DAO on the test thread.
        database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PlanDatabase::class.java)
            .allowMainThreadQueries().build()
        dao = database.planDao()
    }

    @After
    fun close() = database.close()

    private fun plan(id: String) = LocalPlan(id, "Trip $id", "0", Country.USA)

    private fun detail(id: String, planId: String) = LocalPlanDetail(id, "Hotel", 3, 120, planId)

    @Test
    fun updatesChangeOnlyTheirPlan() = runBlocking {
        dao.upsertPlan(plan("a"))
        dao.upsertPlan(plan("b"))
        assertEquals(1, dao.updateSummary("a", "360"))
        assertEquals(1, dao.updateCountry("a", Country.Japan))
        // Update calls return the rows they changed: 1 for an existing id, 0 for an unknown one.
        assertEquals(0, dao.updateSummary("missing", "1"))
        assertEquals(LocalPlan("a", "Trip a", "360", Country.Japan), dao.getById("a"))
        // Plan b equals its original, so the updates touched only a.
        assertEquals(plan("b"), dao.getById("b"))
    }

    @Test
    fun deletingAPlanDeletesItsDetails() = runBlocking {
        dao.upsertPlan(plan("a"))
        dao.upsertPlan(plan("b"))
        dao.upsertDetail(detail("1", "a"))
        dao.upsertDetail(detail("2", "b"))
        assertEquals(1, dao.deletePlanById("a"))
        assertEquals(listOf(plan("b")), dao.getAll())
        assertEquals(emptyList<LocalPlanDetail>(), dao.getPlanWithDetails("a").first())
        assertEquals(listOf(detail("2", "b")), dao.getPlanWithDetails("b").first())
    }

    @Test
    fun repositoryReadsAndDeletesPlansFromTheMainThread() = runBlocking {
        // Built without allowMainThreadQueries, so Room throws on main-thread queries; the test
        // passes only if the repository does its queries off this thread.
        val strict = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PlanDatabase::class.java).build()
        val repository = DefaultPlanRepository(strict.planDao(), Dispatchers.IO, this)
        val id = repository.createPlan("Trip")
        assertEquals("Trip", repository.getPlanById(id).title)
        repository.deleteAllPlans()
        assertEquals(emptyList<Plan>(), repository.getPlansStream().first())
        strict.close()
    }

    @Test
    fun flowsEmitAgainAfterWrites() = runBlocking {
        // UNDISPATCHED starts each collector at once on this thread, so both flows are subscribed
        // before the writes; first { it.isNotEmpty() } skips the initial empty list.
        val plans = async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            dao.getAllPlans().first { it.isNotEmpty() }
        }
        val details = async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            dao.getPlanWithDetails("a").first { it.isNotEmpty() }
        }
        dao.upsertPlan(plan("a"))
        dao.upsertDetail(detail("1", "a"))
        // Bounds the wait to 5 s, so a flow that never re-emits fails the test instead of hanging
        // it.
        withTimeout(5000) {
            assertEquals(listOf(plan("a")), plans.await())
            assertEquals(listOf(detail("1", "a")), details.await())
        }
    }
}
