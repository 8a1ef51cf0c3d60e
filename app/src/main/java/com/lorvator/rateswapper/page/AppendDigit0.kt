/*
 * Appends a 0 up to eight characters; an empty or "0" input stays "0", so leading zeros like "00"
 * never form.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

@Suppress("SpellCheckingInspection")
private class AppendDigit0(
    private val textState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
            if (getText(textState).length >= 8) return
            setText(textState, if (getText(textState).isEmpty() || getText(textState) == "0") "0" else getText(textState) + "0")
    }
}
