/*
 * Clears the shared dialog flag; pairs with ShowDialogAction on the same MutableState.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

internal class HideDialogAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
