package com.lorvator.rateswapper.page

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material.ExperimentalWearMaterialApi
import androidx.wear.compose.material.FractionalThreshold
import androidx.wear.compose.material.rememberSwipeableState
import androidx.wear.compose.material.swipeable
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.data.PlanDetail
import com.lorvator.rateswapper.model.Country

/*
 * One plan detail row. Swiping it to the left reveals a delete button;
 * after a delete click the row slides back to its resting position.
 */

@OptIn(ExperimentalWearMaterialApi::class)
@Composable
fun PlanDetailItem(
    planDetail: PlanDetail,
    @StringRes country: Int = Country.USA.resMoneyId,
    onRemove: () -> Unit
) {
    var clicked by remember { mutableStateOf(false) }
    val swipeableState = rememberSwipeableState(0)
    // The swipe distance is 68dp converted to pixels for the current density, e.g. 136px at
    // density 2.0.
    val sizePx = with(LocalDensity.current) { 68.dp.toPx() }
    // Anchors are in pixels: offset 0 is the resting state 0, and -sizePx is state 1, where the
    // row is shifted left to uncover the delete button. Releasing a drag past 30% of that distance
    // snaps to the nearer anchor.
    val anchors = mapOf(0f to 0, -sizePx to 1)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .offset { IntOffset(swipeableState.offset.value.toInt(), 0) }
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                thresholds = { _, _ -> FractionalThreshold(0.3f) },
                orientation = Orientation.Horizontal
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.horizontal_margin),
                    vertical = dimensionResource(R.dimen.vertical_margin)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // A weight of 0.5 caps the title at half the row width, and longer titles are cut with
            // an ellipsis.
            Text(
                text = planDetail.titleForList,
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(Font(R.font.retroica))
                ),
                modifier = Modifier.weight(0.5f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Column(
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = "${stringResource(country)} ${planDetail.perPriceForList} * ${planDetail.countForList}",
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(Font(R.font.retroica))
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The total is the price times the count, e.g. 3 * 4 shows 12.
                Text(
                    text = "${stringResource(country)} ${planDetail.perPriceForList * planDetail.countForList}",
                    style = TextStyle(
                        fontSize = 16.sp,
                        color = Color.Black.copy(alpha = 0.5f),
                        fontFamily = FontFamily(Font(R.font.retroica))
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    textAlign = TextAlign.End,
                )
            }
        }
        // The delete button is composed only while the row is dragged or held left. At rest the
        // offset is 0, so there is no button to tap.
        if (swipeableState.offset.value.toInt() < 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(16.dp)
            ) {
                Image(
                    modifier = Modifier
                        .size(42.dp)
                        .offset { IntOffset(-swipeableState.offset.value.toInt(), 0) }
                        .clickable {
                            // This is set before onRemove so the effect below slides the row back
                            // even if the item stays in the list.
                            clicked = true
                            onRemove()
                        },
                    painter = painterResource(id = R.drawable.ic_delete),
                    contentDescription = "delete"
                )
            }
        }
        // The effect is keyed on clicked. Resetting it to false reruns the effect, but the check
        // then fails, so no second animation starts.
        LaunchedEffect(clicked) {
            if (swipeableState.currentValue != 0 && clicked) {
                swipeableState.animateTo(0)
                clicked = false
            }
        }
    }
}
