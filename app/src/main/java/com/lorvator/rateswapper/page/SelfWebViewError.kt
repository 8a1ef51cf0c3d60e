/*
 * Supplies a WebView resource-error handler whose body takes no action.
 */
package com.lorvator.rateswapper.page

import android.webkit.WebResourceError

private object SelfWebViewError : (WebResourceError) -> Unit {
    override fun invoke(error: WebResourceError) {
    }
}
