/*
 * Forwards a nonzero message id to the view model, then runs the callback currently held in the
 * State.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.State

import com.lorvator.rateswapper.model.PlanViewModel

/**
 * 处理用户操作消息
 *
 * 作用：展示操作结果消息，并调用消息已显示的回调。
 */
private suspend fun handleUserMessage(
    userMessage: Int,
    viewModel: PlanViewModel,
    currentOnUserMessageDisplayed: State<() -> Unit>,
) {
    // Zero means there is no message, so nothing runs.
    if (userMessage != 0) {
        viewModel.showEditResultMessage(userMessage)
        currentOnUserMessageDisplayed.value.invoke()
    }
}
