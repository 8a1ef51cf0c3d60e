/*
 * Suspends until the snackbar is dismissed or acted on, and only then tells the view model that
 * the message was shown.
 */
package com.lorvator.rateswapper.page

import androidx.compose.material3.SnackbarHostState

import com.lorvator.rateswapper.model.PlanViewModel

/**
 * 显示计划提示条
 *
 * 作用：展示提示并在消息被消费后清理 ViewModel 的临时消息状态。
 */
internal suspend fun showPlanSnackbar(
    snackbarHostState: SnackbarHostState,
    snackbarText: String,
    viewModel: PlanViewModel,
) {
    snackbarHostState.showSnackbar(snackbarText)
    viewModel.snackbarMessageShown()
}
