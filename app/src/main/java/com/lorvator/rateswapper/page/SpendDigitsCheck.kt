/*
 * Stores the text only when every character is a digit; empty input passes, other input leaves
 * spend unchanged.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

internal class SpendDigitsCheck(
    private val spend: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.all { c -> c.isDigit() }) spend.value = it
    }
}
