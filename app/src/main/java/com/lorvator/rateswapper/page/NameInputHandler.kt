/*
 * Filters text-field edits: input of 30 characters or fewer is stored, and a longer edit is
 * ignored, so the previous text stays.
 */
package com.lorvator.rateswapper.page

import androidx.compose.runtime.MutableState

/**
 * 名称输入处理器
 *
 * 作用：拦截输入框变更事件，限制名称最大长度并同步到文本状态。
 */
private class NameInputHandler(
    private val textState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.length <= 30) {
            textState.value = it
        }
    }
}
