package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

/**
 * Raises quality by one step and never above 100.
 */
internal class IncreaseContentQuality(
    private val quality: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // At the ceiling of 100 this does nothing, so the range stays 1..100.
        if (quality.value >= 100) return
        quality.value = quality.value + 1
    }
}
