/*
 * Opens a dialog by setting the shared flag that HideDialogAction clears.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

internal class ShowDialogAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = true
    }
}
