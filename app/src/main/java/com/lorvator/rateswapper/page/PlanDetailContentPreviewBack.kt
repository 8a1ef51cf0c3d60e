/*
 * One shared instance; invoking it returns Unit and changes nothing.
 */
package com.lorvator.rateswapper.page

/**
 * No-op callback for previews.
 */
internal object PlanDetailContentPreviewBack : () -> Unit {
    override fun invoke() = Unit
}
