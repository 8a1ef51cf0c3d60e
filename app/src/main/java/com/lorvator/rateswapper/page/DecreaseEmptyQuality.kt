package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

/**
 * Lowers quality by one step and never below 1.
 */
internal class DecreaseEmptyQuality(
    private val quality: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        if (quality.value <= 1) return
        quality.value = quality.value - 1
    }
}
