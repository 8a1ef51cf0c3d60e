/*
 * No-argument callback that opens the dialog by setting the shared flag to true.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

private class OpenPlanDialog(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = true
    }
}
