/*
 * A composable top-bar slot that draws nothing when invoked.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.Composable

internal val EmptyTopBar: @Composable () -> Unit = {}
