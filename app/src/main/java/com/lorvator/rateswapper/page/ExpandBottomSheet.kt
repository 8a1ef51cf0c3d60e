/*
 * Clears the source-click flag, then opens the bottom sheet in a coroutine, because expand is a
 * suspending call.
 */
package com.lorvator.rateswapper.page

import androidx.compose.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

@Suppress("SpellCheckingInspection")
private class ExpandBottomSheet(
    private val isClickSource: Ref.BooleanRef,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState
) : () -> Unit {
    override fun invoke() {
            // Set synchronously before launch, so the flag is already false when the expansion
            // begins.
            isClickSource.element = false
            scope.launch {
                scaffoldState.bottomSheetState.expand()
            }
    }
}
