/*
 * Fills a lazy list with one country row per country. Tapping a row collapses the bottom sheet to
 * partial height, stores that country on the current plan, and records the country's money
 * resource id.
 */
package com.lorvator.rateswapper.page

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableIntState
import com.lorvator.rateswapper.model.Country
import com.lorvator.rateswapper.model.PlanDetailViewModel
import com.lorvator.rateswapper.model.PlanViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PlanDetailLazyContent(
    private val countryList: Array<Country>,
    private val scope: CoroutineScope,
    private val planViewModel: PlanViewModel,
    private val viewModel: PlanDetailViewModel,
    private val scaffoldState: BottomSheetScaffoldState,
    private val countryMoney: MutableIntState,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(countryList) { item ->
            CountryRow(item) {
                // partialExpand suspends, so it runs in a coroutine, and the two updates below run
                // at once without waiting for the sheet animation.
                scope.launch {
                    scaffoldState.bottomSheetState.partialExpand()
                }
                planViewModel.updateCountry(viewModel.planId, item)
                countryMoney.intValue = item.resMoneyId
            }
        }
    }
}
