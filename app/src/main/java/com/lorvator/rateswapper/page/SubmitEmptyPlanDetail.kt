package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

import com.lorvator.rateswapper.model.PlanDetailViewModel

/**
 * Sends a new plan detail for the current plan, then closes the dialog.
 */
internal class SubmitEmptyPlanDetail(
    private val viewModel: PlanDetailViewModel,
    private val showDialog: MutableState<Boolean>,
    private val text: MutableState<String>,
    private val quantity: MutableState<Int>,
    private val spend: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // With empty text, or a spend too large for an Int, nothing is sent.
        if (text.value.isEmpty()) return
        viewModel.createPlanDetail(
            viewModel.planId, quantity.value,
            spend.value.ifEmpty { "0" }.toIntOrNull() ?: return, text.value
        )
        // Text is left as is; quantity goes back to 1 and spend to empty, which the next submit
        // reads as 0.
        quantity.value = 1
        spend.value = ""
        showDialog.value = false
    }
}
