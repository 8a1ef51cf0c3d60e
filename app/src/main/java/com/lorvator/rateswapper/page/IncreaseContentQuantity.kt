/*
 * Writing quantity.value recomposes its readers. From 99, two calls give 100, then 100; a value
 * already above 100 is left unchanged.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

/**
 * Raises quantity by one step and never above 100.
 */
internal class IncreaseContentQuantity(
    private val quantity: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // At the ceiling of 100 this does nothing, so the range stays 1..100.
        if (quantity.value >= 100) return
        quantity.value = quantity.value + 1
    }
}
