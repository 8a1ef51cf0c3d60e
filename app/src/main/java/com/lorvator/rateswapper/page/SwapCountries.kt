/*
 * Exchanges the source and target countries through a temporary, writing the MutableState values
 * so that anything reading them sees the swap.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState
import com.lorvator.rateswapper.model.Country
import kotlin.jvm.internal.Ref

private class SwapCountries(
    private val targetCountry: Ref.ObjectRef<MutableState<Country>>,
    private val sourceCountry: Ref.ObjectRef<MutableState<Country>>
) : () -> Unit {
    override fun invoke() {
        val temp = targetCountry.element.value
        targetCountry.element.value = sourceCountry.element.value
        sourceCountry.element.value = temp
    }
}
