/*
 * Immutable state: Plan list, loading flag, filtering info, and an optional integer message that
 * defaults to null.
 */
package com.lorvator.rateswapper.model

import com.lorvator.rateswapper.data.Plan

data class PlansUiState(
    val items: List<Plan> = emptyList(),
    val isLoading: Boolean = false,
    val filteringUiInfo: FilteringUiInfo = FilteringUiInfo(),
    val userMessage: Int? = null
)
