/*
 * Separate class with the same ceiling: from 99 one call gives 100, and at 100 or above nothing
 * changes.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

/**
 * Raises quantity by one step and never above 100.
 */
internal class IncreaseEmptyQuantity(
    private val quantity: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        if (quantity.value >= 100) return
        quantity.value = quantity.value + 1
    }
}
