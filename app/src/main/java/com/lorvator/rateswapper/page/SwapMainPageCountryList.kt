/*
 * Fills the country picker's lazy list with one row per array entry, each row's tap handler
 * routing its country to the source or target state by a shared boolean reference.
 */
package com.lorvator.rateswapper.page

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState

import com.lorvator.rateswapper.model.Country

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The country slots are read again on each tap, so whichever MutableState holders the refs contain
 * at that moment receive the country.
 */
private class SwapMainPageCountryList(
    private val countryList: Array<Country>,
    private val scope: CoroutineScope,
    private val isClickSource: Ref.BooleanRef,
    private val sourceCountry: Ref.ObjectRef<MutableState<Country>>,
    private val targetCountry: Ref.ObjectRef<MutableState<Country>>,
    private val scaffoldState: BottomSheetScaffoldState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            items(countryList.size) { index ->
                val country = countryList[index]
                // Picking a country collapses the sheet and fills the source or target slot
                CountryRow(country) {
                    scope.launch { scaffoldState.bottomSheetState.partialExpand() }
                    // The flag is read on each tap and is not reset here; the collapse launched
                    // above finishes asynchronously, after this assignment runs.
                    if (isClickSource.element) {
                        sourceCountry.element.value = country
                    } else {
                        targetCountry.element.value = country
                    }
                }
            }
        }
    }
}
