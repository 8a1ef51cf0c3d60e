/*
 * Keeps one ViewState in Compose state and flips its visibility flag through two methods.
 */
package com.lorvator.rateswapper.model

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class StateViewModel : ViewModel(){
    /**
     * Compose recomposes readers each time this value is replaced; the initial callbacks route
     * back to this view model, and copy carries them over unchanged.
     */
    var viewState by mutableStateOf(
        ViewState(
            visible = false,
            onShowRequest = { onShowRequest() },
            onDismissRequest = this::onDismissRequest
        )
    )
        private set

     fun onShowRequest() {
        Log.d("TAG", "onShowRequest: 22" + viewState.visible )
        viewState = viewState.copy(visible = true)
        Log.d("TAG", "onShowRequest: 22 " + viewState.visible )

    }

    fun onDismissRequest() {

        viewState = viewState.copy(visible = false)
    }
}
