/*
 * Computes the result from the typed amount and the two chosen countries through
 * SwapperUtils.swapperMoney and stores it in the result state.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState
import com.lorvator.rateswapper.model.Country
import com.lorvator.rateswapper.util.SwapperUtils
import kotlin.jvm.internal.Ref

private class ConvertAmount(
    private val sourceCountry: Ref.ObjectRef<MutableState<Country>>,
    private val targetCountry: Ref.ObjectRef<MutableState<Country>>,
    private val textState: MutableState<String>,
    private val resultState: MutableState<String>
) : () -> Unit {
    /**
     * Empty text is read as "0" because toFloat on "" would throw; the countries are read through
     * the refs at call time, so swaps made earlier are used.
     */
    override fun invoke() {
            setResult(
                resultState, SwapperUtils.swapperMoney(
                    getText(textState).ifEmpty { "0" }.toFloat(),
                    sourceCountry.element.value,
                    targetCountry.element.value
                )
            )
    }
}
