/*
 * Supplies a WebSettings configurator that leaves the given settings unchanged.
 */
package com.lorvator.rateswapper.page

import android.webkit.WebSettings

private object SelfWebViewSettings : (WebSettings) -> Unit {
    override fun invoke(settings: WebSettings) {

    }
}
