package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

// Accepts the typed name only while it stays within 30 characters.
private class NameLengthFilter(private val text: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        // Longer input is dropped whole, so the field keeps its previous value.
        if (it.length <= 30) {
            setPlansContentText(text = text, value = it)
        }
    }
}
