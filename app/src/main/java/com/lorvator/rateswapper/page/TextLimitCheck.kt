/*
 * Accepts edits of at most 30 characters; longer input is dropped whole, not cut.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

internal class TextLimitCheck(
    private val text: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.length <= 30) text.value = it
    }
}
