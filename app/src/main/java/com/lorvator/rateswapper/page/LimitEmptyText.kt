/*
 * Filters text input, keeping edits of at most 30 characters.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

internal class LimitEmptyText(
    private val text: MutableState<String>
) : (String) -> Unit {
    override fun invoke(
        it: String
    ) {
        // A 31-character edit is dropped, and the old text stays.
        if (it.length <= 30) text.value = it
    }
}
