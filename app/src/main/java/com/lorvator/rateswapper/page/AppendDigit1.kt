/*
 * Appends a 1 while the text is under eight characters; a lone "0" is replaced, so "0" becomes
 * "1", not "01".
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

private class AppendDigit1(
    private val textState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
            if (getText(textState).length >= 8) return
            setText(textState, if (getText(textState) == "0") "1" else getText(textState) + "1")
    }
}
