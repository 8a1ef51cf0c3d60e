/*
 * Writing quantity.value recomposes its readers. From 3, three calls give 2, 1, 1; a value already
 * below 1 is left as it is.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

/**
 * Lowers quantity by one step and never below 1.
 */
internal class DecreaseContentQuantity(
    private val quantity: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // At the floor of 1 this does nothing, so it can't go to 0.
        if (quantity.value <= 1) return
        quantity.value = quantity.value - 1
    }
}
