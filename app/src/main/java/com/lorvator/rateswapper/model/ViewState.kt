/*
 * Immutable visibility flag paired with show and dismiss callbacks; StateViewModel changes it by
 * copying.
 */
package com.lorvator.rateswapper.model

data class ViewState(
    val visible: Boolean,
    val onShowRequest: () -> Unit,
    val onDismissRequest: () -> Unit
)
