package com.lorvator.rateswapper.page

// Accepts the typed name only while it stays within 30 characters.
private class NameLengthFilter(private val text: androidx.compose.runtime.MutableState<kotlin.String>) : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override fun invoke(text1: String) {
        // Longer input is dropped whole, so the field keeps its previous value.
        if (text1.length <= 30) {
            setPlansContentText(text = text, value = text1)
        }
    }
}
