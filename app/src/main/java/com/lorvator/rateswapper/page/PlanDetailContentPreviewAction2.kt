package com.lorvator.rateswapper.page

/**
 * No-op callback for previews.
 */
internal object PlanDetailContentPreviewAction2 : () -> Unit {
    override fun invoke() = Unit
}
