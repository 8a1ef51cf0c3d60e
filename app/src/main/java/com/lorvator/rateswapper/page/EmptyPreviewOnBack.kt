package com.lorvator.rateswapper.page

/**
 * No-op back handler; pressing back does nothing when this is passed.
 */
private object EmptyPreviewOnBack : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
    }
}
