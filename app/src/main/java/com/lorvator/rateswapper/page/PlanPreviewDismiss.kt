/*
 * Empty no-argument callback; invoking it has no effect.
 */
package com.lorvator.rateswapper.page

/** 预览用的空回调 */
private object PlanPreviewDismiss : () -> Unit {
    override fun invoke() {
    }
}
