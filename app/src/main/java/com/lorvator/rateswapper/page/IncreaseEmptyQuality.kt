package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

/**
 * Raises quality by one step and never above 100.
 */
internal class IncreaseEmptyQuality(
    private val quality: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        if (quality.value >= 100) return
        quality.value = quality.value + 1
    }
}
