package com.lorvator.rateswapper.page

import androidx.compose.runtime.Composable

/**
 * Also emits nothing. It is kept as a separate value from EmptyTopBar.
 */
internal val EmptyFloatingActionButton: @Composable () -> Unit = {}
