package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

import com.lorvator.rateswapper.model.PlanDetailViewModel

/**
 * Sends a new plan detail for the current plan, then resets the form and closes the dialog.
 */
internal class SubmitContentPlanDetail(
    private val viewModel: PlanDetailViewModel,
    private val showDialog: MutableState<Boolean>,
    private val text: MutableState<String>,
    private val quantity: MutableState<Int>,
    private val spend: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // With empty text, or a spend too large for an Int, nothing is sent and the dialog stays
        // open.
        if (text.value.isEmpty()) return
        viewModel.createPlanDetail(
            viewModel.planId,
            quantity.value,
            spend.value.ifEmpty { "0" }.toIntOrNull() ?: return,
            text.value
        )
        // Resetting only after the call keeps the sent values intact.
        text.value = ""
        quantity.value = 1
        spend.value = "0"
        showDialog.value = false
    }
}
