/*
 * Supplies an integer progress handler whose body takes no action.
 */
package com.lorvator.rateswapper.page

private object SelfWebViewProgress : (Int) -> Unit {
    override fun invoke(progress: Int) {
    }
}
