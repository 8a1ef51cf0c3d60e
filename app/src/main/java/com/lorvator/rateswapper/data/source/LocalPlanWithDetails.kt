package com.lorvator.rateswapper.data.source

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Combines a [LocalPlan] with its details
 */
data class LocalPlanWithDetails(
    @Embedded val plan: LocalPlan,
    @Relation(
        parentColumn = "planId",
        entityColumn = "plan_owner_id"
    )
    val details: List<LocalPlanDetail>
)
