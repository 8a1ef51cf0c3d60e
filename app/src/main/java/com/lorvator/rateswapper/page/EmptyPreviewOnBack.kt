/*
 * Empty back handler that does nothing when invoked, for previews.
 */
package com.lorvator.rateswapper.page

private object EmptyPreviewOnBack : () -> Unit {
    override fun invoke() {
    }
}
