/*
 * Appends a 2 while the text is under eight characters; a lone "0" is replaced, so "0" becomes
 * "2", not "02".
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

private class AppendDigit2(
    private val textState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
            if (getText(textState).length >= 8) return
            setText(textState, if (getText(textState) == "0") "2" else getText(textState) + "2")
    }
}
