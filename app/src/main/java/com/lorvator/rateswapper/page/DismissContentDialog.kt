/*
 * Closes a dialog and clears its text when called.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

internal class DismissContentDialog(
    private val showDialog: MutableState<Boolean>,
    private val text: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // With empty text the dialog stays open.
        if (text.value.isEmpty()) return
        showDialog.value = false
        text.value = ""
    }
}
