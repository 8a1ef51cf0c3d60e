/*
 * Converts plans and their detail rows between Plan/PlanDetail and LocalPlan/LocalPlanDetail in
 * both directions, copying each field one to one. Plan.id becomes planId, and PlanDetail.planId
 * becomes planOwnerId, which ties each detail row to its plan.
 */
package com.lorvator.rateswapper.util

import com.lorvator.rateswapper.data.Plan
import com.lorvator.rateswapper.data.PlanDetail
import com.lorvator.rateswapper.data.source.LocalPlan
import com.lorvator.rateswapper.data.source.LocalPlanDetail

fun Plan.toLocal() = LocalPlan(
    planId = this.id,
    title = this.title,
    summary = this.summary,
    country = this.country,
)

fun LocalPlan.toExternal() = Plan(
    title = this.title,
    summary = this.summary,
    country = this.country,
    id = this.planId
)

/**
 * Keeps the list's order and size, so an empty list gives an empty list.
 */
fun List<LocalPlan>.localPlanToExternal(): List<Plan> {
    return map { it.toExternal() }
}


fun LocalPlanDetail.toExternal() = PlanDetail(
    title = this.title,
    count = this.count,
    perPrice = this.perPrice,
    planId = this.planOwnerId,
    detailId = this.detailId
)

fun List<LocalPlanDetail>.localPlanDetailToExternal(): List<PlanDetail> {
    return map { it.toExternal() }
}

fun PlanDetail.toLocal() = LocalPlanDetail(
    detailId = this.detailId,
    title = this.title,
    planOwnerId = this.planId,
    count = this.count,
    perPrice = this.perPrice,
)
