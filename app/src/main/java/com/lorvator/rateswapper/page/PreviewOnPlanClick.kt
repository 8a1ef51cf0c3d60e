/*
 * Preview plan-click handler that drops the clicked plan unused.
 */
package com.lorvator.rateswapper.page

import com.lorvator.rateswapper.data.Plan

private object PreviewOnPlanClick : (Plan) -> Unit {
    override fun invoke(plan: Plan) {
    }
}
