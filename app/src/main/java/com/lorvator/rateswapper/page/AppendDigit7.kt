/*
 * Appends a 7 while under eight characters; a lone "0" is replaced rather than extended, giving
 * "7" instead of "07".
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

@Suppress("SpellCheckingInspection")
private class AppendDigit7(
    private val textState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
            if (getText(textState).length >= 8) return
            setText(textState, if (getText(textState) == "0") "7" else getText(textState) + "7")
    }
}
