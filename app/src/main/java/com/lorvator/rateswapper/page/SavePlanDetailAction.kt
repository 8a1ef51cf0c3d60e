/*
 * Saves a plan's details: totals the items into the plan summary, shows a short snackbar, then
 * leaves the page after one second.
 */
package com.lorvator.rateswapper.page

import android.util.Log
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SnackbarDuration
import com.lorvator.rateswapper.model.PlanDetailViewModel
import com.lorvator.rateswapper.model.PlanViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SavePlanDetailAction(
    private val viewModel: PlanDetailViewModel,
    private val planViewModel: PlanViewModel,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val onBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Sums each item's price times count, e.g. items 3×2 and 5×1 give 11; an empty list gives
        // zero.
        val total = viewModel.uiState.value.items.sumOf { it.perPriceForList * it.countForList }
        planViewModel.updateSummary(viewModel.planId, total.toString())
        // The snackbar and the delayed exit run as separate coroutines, so onBack does not wait
        // for the snackbar to end.
        scope.launch {
            scaffoldState.snackbarHostState.showSnackbar(
                message = "Save success!",
                duration = SnackbarDuration.Short,
            )
        }
        // Leave the page once the snackbar has had a moment to show
        scope.launch {
            delay(1000)
            onBack()
        }
        Log.e("TAG", "PlanDetailContent: $total")
    }
}
