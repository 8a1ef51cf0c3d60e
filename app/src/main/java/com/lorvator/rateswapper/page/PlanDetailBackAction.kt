/*
 * Wraps a back callback so each invocation forwards to it.
 */
package com.lorvator.rateswapper.page

private class PlanDetailBackAction(
    private val onBack: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onBack()
    }
}
