/*
 * Click handler that flags the next country pick as the source and fully expands the bottom sheet.
 */
package com.lorvator.rateswapper.page

import androidx.compose.material3.BottomSheetScaffoldState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SheetExpandClick(
    private val isClickSource: Ref.BooleanRef,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState
) : () -> Unit {
    override fun invoke() {
        // Marks that the picked country should become the source one
        isClickSource.element = true
        // expand is a suspend call, so it runs in a coroutine launched from the given scope.
        scope.launch { scaffoldState.bottomSheetState.expand() }
    }
}
