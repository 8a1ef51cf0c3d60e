/*
 * Wraps the view model's refresh as a no-argument callback for the page.
 */
package com.lorvator.rateswapper.page

import com.lorvator.rateswapper.model.PlanDetailViewModel

internal class PlanDetailRefresh(
    private val viewModel: PlanDetailViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.refresh()
    }
}
