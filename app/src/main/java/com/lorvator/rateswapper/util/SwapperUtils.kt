/*
 * Converts an amount between currencies through their rates.
 */
package com.lorvator.rateswapper.util

import com.lorvator.rateswapper.model.Country

object SwapperUtils {

    /**
     * 货币转换
     */
    fun swapperMoney(currentMoney: Float, sourceCountry: Country, targetCountry: Country): String {
        // Multiplies by the source rate and divides by the target rate, for example 10 × 2 / 4
        // gives "5.00", using the default locale's decimal separator.
        return String.format(
            "%.2f",
            currentMoney * sourceCountry.rate / targetCountry.rate
        )
    }
}
