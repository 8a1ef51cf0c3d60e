package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

/**
 * Lowers quality by one step and never below 1.
 */
internal class DecreaseContentQuality(
    private val quality: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // At the floor of 1 this does nothing, so it can't go to 0.
        if (quality.value <= 1) return
        quality.value = quality.value - 1
    }
}
