/*
 * Adapts a WebView back callback into a suspend function over a coroutine scope.
 */
package com.lorvator.rateswapper.page

import android.webkit.WebView

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

private class SelfWebViewBack(
    private val onBack: (WebView) -> Unit,
    private val webView: Ref.ObjectRef<WebView>
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the shared reference when invoked, not when constructed.
        onBack(webView.element)
    }
}
