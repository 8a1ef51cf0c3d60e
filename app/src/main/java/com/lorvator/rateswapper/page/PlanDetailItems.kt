/*
 * Emits one lazy-list row per plan detail, each a PlanDetailItem shown with countryMoney and wired
 * to delete that detail through the view model.
 */
package com.lorvator.rateswapper.page

import androidx.compose.foundation.lazy.LazyListScope
import com.lorvator.rateswapper.data.PlanDetail
import com.lorvator.rateswapper.model.PlanDetailViewModel

internal class PlanDetailItems(
    private val planDetails: List<PlanDetail>,
    private val countryMoney: Int,
    private val viewModel: PlanDetailViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            count = planDetails.size,
            key = null,
            contentType = ContentTypeAt(NullContentType, planDetails),
        ) { index ->
            val detail = planDetails[index]
            PlanDetailItem(
                planDetail = detail,
                country = countryMoney,
                onRemove = { viewModel.deletePlanDetail(detail.detailId) },
            )
        }
    }
}
