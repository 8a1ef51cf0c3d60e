/*
 * Hides the card and shows the web view in one action, through setShowCard and setWebViewVisible
 * on the two given states.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

private class ToggleCardAndWebView(
    private val isShowCardState: MutableState<Boolean>,
    private val isWebViewVisibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
            setShowCard(isShowCardState, false)
            setWebViewVisible(isWebViewVisibleState, true)
    }
}
