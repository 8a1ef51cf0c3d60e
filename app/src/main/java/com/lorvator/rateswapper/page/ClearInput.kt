/*
 * Empties both the typed amount and the shown result together, so no result is left from the
 * cleared amount.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

@Suppress("SpellCheckingInspection")
private class ClearInput(
    private val textState: MutableState<String>,
    private val resultState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
            setText(textState, "")
            setResult(resultState, "")
    }
}
