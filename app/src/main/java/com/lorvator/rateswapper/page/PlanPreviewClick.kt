/*
 * Empty plan-click callback; invoking it with any Plan does nothing.
 */
package com.lorvator.rateswapper.page

import com.lorvator.rateswapper.data.Plan

/** 预览用的空点击回调 */
private object PlanPreviewClick : (Plan) -> Unit {
    override fun invoke(it: Plan) {
    }
}
