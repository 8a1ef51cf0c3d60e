/*
 * Separate class with the same floor: from 2 one call gives 1, and at 1 or below nothing changes.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

/**
 * Lowers quantity by one step and never below 1.
 */
internal class DecreaseEmptyQuantity(
    private val quantity: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        if (quantity.value <= 1) return
        quantity.value = quantity.value - 1
    }
}
