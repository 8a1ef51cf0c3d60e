package com.lorvator.rateswapper.page

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lorvator.rateswapper.data.Plan
import com.lorvator.rateswapper.model.PlanViewModel

@Composable
fun PlanPage(
    @StringRes  userMessage: Int,

    onAddTask: () -> Unit,
    onPlanClick: (Plan) -> Unit,
    modifier: Modifier = Modifier,
    onUserMessageDisplayed: () -> Unit,
    viewModel: PlanViewModel = hiltViewModel(),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        floatingActionButton = { }
    ) { paddingValues ->
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        // Scaffold's inner padding keeps the content clear of its slots.
        PlansContent(
            state.isLoading,
            state.items,
            state.filteringUiInfo.noPlansLabel,
            state.filteringUiInfo.noPlansIconRes,
            viewModel::refresh,
            onPlanClick,
            modifier = Modifier.padding(paddingValues)
        )

        //  userMessage  状态处理  (在 LaunchedEffect 中显示提示)
        state.userMessage?.let { messageRes ->
            //  将资源 ID 转换为字符串
            val message = stringResource(id = messageRes)
            // Keys include the resolved text, so a change of message or locale restarts the effect
            // with the new string.
            LaunchedEffect(snackbarHostState, viewModel, messageRes, message) {
                //  在 LaunchedEffect 中显示  Snackbar
                snackbarHostState.showUserMessage(message, viewModel)
            }
        }

        //  userMessage  状态处理  (在 LaunchedEffect 中执行清除)
        val onUserMessageDisplayedState = rememberUpdatedState(onUserMessageDisplayed)
        // Keyed only on userMessage, so this runs once per new value; the callback is read through
        // rememberUpdatedState so a new lambda neither restarts the effect nor calls a stale one.
        LaunchedEffect(userMessage) {
            // Zero means no message, since no valid string resource has id 0.
            if (userMessage != 0) {
                viewModel.showEditResultMessage(userMessage)
                //  调用传入的 onUserMessageDisplayed 回调
                onUserMessageDisplayedState.value()
            }
        }
    }
}
