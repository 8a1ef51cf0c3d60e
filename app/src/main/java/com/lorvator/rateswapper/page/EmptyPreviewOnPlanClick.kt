/*
 * Plan-click handler that ignores the plan it gets, for previews.
 */
package com.lorvator.rateswapper.page

import com.lorvator.rateswapper.data.Plan

private object EmptyPreviewOnPlanClick : (Plan) -> Unit {
    override fun invoke(plan: Plan) {
    }
}
