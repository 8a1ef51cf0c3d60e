/*
 * Calling it any number of times changes no state.
 */
package com.lorvator.rateswapper.page

/**
 * No-op callback for previews.
 */
internal object PlanDetailItemPreviewRemove : () -> Unit {
    override fun invoke() = Unit
}
