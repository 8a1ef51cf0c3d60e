package com.lorvator.rateswapper.model

import com.lorvator.rateswapper.data.PlanDetail

/**
 * Snapshot of the plan details, loading state and optional message shown in the UI.
 */
data class PlanDetailUiState(
    val items: List<PlanDetail> = emptyList(),
    val isLoading: Boolean = false,
    val userMessage: Int? = null
)
