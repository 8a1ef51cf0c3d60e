package com.lorvator.rateswapper.page

/**
 * No-op callback for previews.
 */
internal object PlanDetailItemPreviewAction1 : () -> Unit {
    override fun invoke() = Unit
}
