/*
 * Writes two error-level log lines under tag TAG: first the given amount, then the country state's
 * value.
 */
package com.lorvator.rateswapper.page

import android.util.Log

import androidx.compose.runtime.MutableState

internal fun logCountry(
    countryMoney: Int,
    country: MutableState<Int>
) = Log.e("TAG", "PlanDetailContent: $countryMoney").apply {
    Log.e("TAG", "PlanDetailContent:--- ${country.value}")
}
