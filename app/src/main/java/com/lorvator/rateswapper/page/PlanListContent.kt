/*
 * Fills a lazy list with one PlanItem per plan, passes onPlanClick through, and turns each item's
 * removal into a view-model delete by that plan's id.
 */
package com.lorvator.rateswapper.page

import androidx.compose.foundation.lazy.LazyListScope

import com.lorvator.rateswapper.data.Plan
import com.lorvator.rateswapper.model.PlanViewModel

/**
 * 计划列表内容
 *
 * 作用：渲染计划列表并绑定点击与删除回调。
 */
internal class PlanListContent(
    private val plans: List<Plan>,
    private val onPlanClick: (Plan) -> Unit,
    private val viewModel: PlanViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The null key and null content type leave items identified by their position.
        lazyColumn.items(
            plans.size,
            null,
            { null },
        ) { index ->
            val plan = plans[index]
            PlanItem(
                plan = plan,
                onPlanClick = onPlanClick,
                onRemove = {
                    viewModel.deletePlanById(plan.id)
                },
            )
        }
    }
}
