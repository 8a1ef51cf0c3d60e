package com.lorvator.rateswapper.page

/**
 * Back callback that does nothing, same behaviour as EmptyPreviewOnBack.
 */
private object PreviewOnBack : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
    }
}
