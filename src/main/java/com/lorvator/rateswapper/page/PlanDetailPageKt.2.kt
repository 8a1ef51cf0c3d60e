package com.lorvator.rateswapper.page

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.tooling.preview.Preview
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.data.PlanDetail
import com.lorvator.rateswapper.model.PlanDetailUiState

@SuppressLint("LocalContextGetResourceValueCall")
@Preview(showBackground = true)
@Composable
fun PlanDetailPreView() {
}

@Preview(showBackground = true)
@Composable
fun PlanDetailEmptyPreview() {
    PlanDetailEmpty(R.drawable.img_nolist)
}

@Preview(showBackground = true)
@Composable
fun PlanDetailItemPreview(){
    // The trailing lambda is left empty so the preview does nothing.
    PlanDetailItem(
        detail = PlanDetail(
            desc = "吃饭",
            userId = 2,
            price = 300,
            createdAt = "123",
            updatedAt = "123"
        )
    ) {
    }

}
@Preview(showBackground = true)
@Composable
fun PlanDetailContentPreview() {
    // Three identical entries with isLoading false give the preview a populated list to draw.
    PlanDetailContent(
        isLoading = false,
        details = listOf(
            PlanDetail(
                desc = "吃饭",
                userId = 2,
                price = 300,
                createdAt = "123",
                updatedAt = "123"
            ),
            PlanDetail(
                desc = "吃饭",
                userId = 2,
                price = 300,
                createdAt = "123",
                updatedAt = "123"
            ),
            PlanDetail(
                desc = "吃饭",
                userId = 2,
                price = 300,
                createdAt = "123",
                updatedAt = "123"
            )
        ),
        R.drawable.img_nolist,
        onItemClick = { },
        onEmptyAction = {}
    )
}

private fun planDetailPage0(state: State<Int>): Int {
    // Reading value during composition subscribes the caller, so a later write to this state
    // triggers its recomposition.
    return state.value
}

private fun planDetailPage1(state: State<PlanDetailUiState>): PlanDetailUiState {
    return state.value
}

private fun planDetailPage4(state: MutableIntState, value: Int) {
    // Setting intValue on a MutableIntState stores the primitive without boxing an Int and
    // notifies every reader, so they recompose.
    state.intValue = value
}

private fun planDetailEmpty19(state: MutableState<String>): String {
    return state.value
}

/**
 * Assigning value records a snapshot write; readers recompose only if the new value differs under
 * the state's equality policy.
 */
private fun planDetailEmpty20(state: MutableState<String>, value: String) {
    state.value = value
}

private fun planDetailEmpty22(state: MutableState<String>): String {
    return state.value
}

private fun planDetailEmpty23(state: MutableState<String>, value: String) {
    state.value = value
}

private fun planDetailEmpty25(state: MutableState<Int>): Int {
    return state.value
}

private fun planDetailEmpty26(state: MutableState<Int>, value: Int) {
    state.value = value
}
