/*
 * Sets the typed amount to "0", the start value that the digit buttons replace rather than extend.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

@Suppress("SpellCheckingInspection")
private class ResetTextToZero(
    private val textState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
            setText(textState, "0")
    }
}
