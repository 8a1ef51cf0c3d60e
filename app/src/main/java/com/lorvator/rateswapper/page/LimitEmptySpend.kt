/*
 * Filters spend input, keeping only all-digit text.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

internal class LimitEmptySpend(
    private val spend: MutableState<String>
) : (String) -> Unit {
    override fun invoke(
        it: String
    ) {
        // Empty text passes, since all() holds for no characters, while "12a" is dropped.
        if (it.all { character -> character.isDigit() }) spend.value = it
    }
}
