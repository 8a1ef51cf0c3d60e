/*
 * Pairs a text label with a vector icon as one immutable value.
 */
package com.lorvator.rateswapper.page

import androidx.compose.ui.graphics.vector.ImageVector

data class NavigationItem(
    val label: String,
    val icon: ImageVector
)
