/*
 * No-argument callback that forwards each invocation to the view model's refresh.
 */
package com.lorvator.rateswapper.page

import com.lorvator.rateswapper.model.PlanViewModel

/**
 * 刷新计划动作
 *
 * 作用：触发 ViewModel 刷新。
 */
private class PlanRefreshAction(
    private val viewModel: PlanViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
