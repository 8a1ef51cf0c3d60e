/*
 * Back handler for previews that does nothing when invoked.
 */
package com.lorvator.rateswapper.page

private object PreviewOnBack : () -> Unit {
    override fun invoke() {
    }
}
