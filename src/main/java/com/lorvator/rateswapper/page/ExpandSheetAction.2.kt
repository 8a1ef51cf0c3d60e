package com.lorvator.rateswapper.page

import androidx.compose.material3.BottomSheetScaffoldState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Moves the bottom sheet to its partially expanded state.
 */
internal class ExpandSheetAction(
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState
) : () -> Unit {
    override fun invoke() {
        // partialExpand is a suspend call, so it runs in a coroutine on the given scope.
        scope.launch { scaffoldState.bottomSheetState.partialExpand() }
    }
}
