/*
 * Click handler that collapses the bottom sheet to its partially expanded state without touching
 * the source flag.
 */
package com.lorvator.rateswapper.page

import androidx.compose.material3.BottomSheetScaffoldState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SheetPartialExpandClick(
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState
) : () -> Unit {
    override fun invoke() {
        // Launched because partialExpand suspends while the sheet animates.
        scope.launch { scaffoldState.bottomSheetState.partialExpand() }
    }
}
