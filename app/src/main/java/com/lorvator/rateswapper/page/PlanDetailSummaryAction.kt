/*
 * Closes the detail page, totals the fees of the plan's items, saves that total as the plan
 * summary text, and then sets the shared index value to 1.
 */
package com.lorvator.rateswapper.page

import android.util.Log
import com.lorvator.rateswapper.model.IndexViewModel
import com.lorvator.rateswapper.model.PlanDetailUiState
import com.lorvator.rateswapper.model.PlanDetailViewModel
import com.lorvator.rateswapper.model.PlanViewModel

internal class PlanDetailSummaryAction(
    private val indexModel: IndexViewModel,
    private val onBack: () -> Unit,
    private val viewModel: PlanDetailViewModel,
    private val planViewModel: PlanViewModel,
) : Function0<Unit> {
    override fun invoke() {
        Log.e("TAG", "PlanDetailPage: ${indexModel.sharedValue.value}")
        onBack()
        var allFee = 0
        val uiState: PlanDetailUiState = viewModel.uiState.value
        for (item in uiState.items) {
            // Each item adds price times count, so 3 at 5 plus 2 at 10 gives 35.
            allFee += (item.perPriceForList * item.countForList)
        }
        planViewModel.updateSummary(viewModel.planId, allFee.toString())
        indexModel.updateValue(1)
    }
}
