/*
 * Shows the empty placeholder whenever empty is true, so pull-to-refresh is not offered while
 * there is nothing to show. Otherwise it wraps content in SwipeRefresh, whose spinner follows
 * loading and whose pull calls onRefresh.
 */
package com.lorvator.rateswapper.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun LoadingContent(
    loading: Boolean,
    empty: Boolean,
    emptyContent: @Composable () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    if (empty) {
        emptyContent()
    } else {
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = loading),
            onRefresh = onRefresh,
            modifier = modifier,
            content = content
        )
    }
}
