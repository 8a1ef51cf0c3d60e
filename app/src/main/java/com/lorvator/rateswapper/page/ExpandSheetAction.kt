/*
 * Click handler object whose invoke launches a coroutine in the given scope to expand the
 * scaffold's bottom sheet, because expand is a suspend call.
 */
package com.lorvator.rateswapper.page

import androidx.compose.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExpandSheetAction(
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            scaffoldState.bottomSheetState.expand()
        }
    }
}

