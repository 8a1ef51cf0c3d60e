/*
 * A singleton object, so every preview passes the same do-nothing instance.
 */
package com.lorvator.rateswapper.page

/**
 * No-op callback for previews.
 */
internal object PlanDetailContentPreviewRefresh : () -> Unit {
    override fun invoke() = Unit
}
