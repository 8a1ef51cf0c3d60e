/*
 * Carries toast messages from any caller to the screen through one shared flow. postToast emits
 * without suspending. ToastMessageHandler, once it is in the composition, collects the flow and
 * shows each message as a short Toast in the current context. A message posted while no handler is
 * collecting is lost, because the flow replays nothing.
 */
package com.lorvator.rateswapper.util

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

object ToastUtils {


    // A buffer slot lets tryEmit succeed while a collector is active
    private val _toastMessageFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val toastMessageFlow: SharedFlow<String> = _toastMessageFlow.asSharedFlow()



    fun postToast(message: String) {
        // The result is ignored, so a message is dropped without notice when the single buffer
        // slot is still full.
        _toastMessageFlow.tryEmit(message)
    }

    suspend fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

@Composable
fun ToastMessageHandler() {
    val context = LocalContext.current
    val toastMessageFlow = remember {
        ToastUtils.toastMessageFlow
    }
    LaunchedEffect(toastMessageFlow) {
        // collectLatest restarts on each new message, but showToast never suspends, so every
        // message it receives is still shown.
        toastMessageFlow.collectLatest { message ->
            ToastUtils.showToast(context, message)
        }
    }
}
