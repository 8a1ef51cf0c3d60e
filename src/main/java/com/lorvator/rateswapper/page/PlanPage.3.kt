package com.lorvator.rateswapper.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material.ExperimentalWearMaterialApi
import androidx.wear.compose.material.FractionalThreshold
import androidx.wear.compose.material.rememberSwipeableState
import androidx.wear.compose.material.swipeable
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.data.Plan

/**
 * A plan card that swipes left to reveal a delete icon. Tapping the card opens the plan.
 */
@OptIn(ExperimentalWearMaterialApi::class)
@Composable
private fun PlanItem(
    plan: Plan,
    onPlanClick: (Plan) -> Unit,
    onRemove: () -> Unit
) {
    // Set when the delete icon is tapped; makes the item swipe back afterwards
    val clicked = remember {
        mutableStateOf<Boolean>(false)
    }
    val state = rememberSwipeableState(initialValue = 0)
    // Anchors and the swipe offset are in pixels, so the 68dp width is converted with the current
    // density.
    val size = with(LocalDensity.current) { 68.dp.toPx() }
    // Anchor keys are the swipe states: 0 is closed at 0px, 1 is open at -68dp in pixels. At
    // density 2.0 that is -136px.
    val anchors = mapOf(0f to 0, -size to 1)
    // With a 0.3 fractional threshold, releasing past 30% of the gap between anchors settles on
    // the other anchor. With 68dp between anchors that is about 20.4dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .offset { IntOffset(state.offset.value.toInt(), 0) }
            .swipeable(
                state = state,
                anchors = anchors,
                thresholds = { _, _ -> FractionalThreshold(0.3f) },
                orientation = Orientation.Horizontal
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes first in the chain, so the white background, clip, shadow and click area
        // exclude the outer margins.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.horizontal_margin),
                    vertical = dimensionResource(
                        id = R.dimen.vertical_margin
                    )
                )
                .height(130.dp)
                .background(color = Color.White, RoundedCornerShape(30.dp))
                .clip(RoundedCornerShape(30.dp))
                .shadow(
                    elevation = 30.dp,
                    shape = RoundedCornerShape(28.dp)
                )
                .clickable {
                    onPlanClick(plan)
                },
            verticalArrangement = Arrangement.SpaceAround
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.White, RoundedCornerShape(30.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(modifier = Modifier.height(20.dp))
                // Judul
                Text(
                    text = plan.titleForList,
                    modifier = Modifier.padding(
                        start = dimensionResource(
                            id = R.dimen.horizontal_margin
                        )
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.retroica)),
                        fontWeight = FontWeight(600),
                        fontSize = 16.sp,
                    ),
                )
                Box(modifier = Modifier.height(20.dp))
                Column(
                    modifier = Modifier.padding(
                        start = dimensionResource(
                            id = R.dimen.horizontal_margin
                        ),
                        end = dimensionResource(id = R.dimen.horizontal_margin)
                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Deskripsi
                    Text(
                        text = "Estimated Cost",
                        style = TextStyle(
                            color = Color.Black.copy(alpha = 0.4f),
                            fontSize = 14.sp,
                        )
                    )
                    Box(modifier = Modifier.height(10.dp))
                    // Nilai
                    Row(
                        modifier = Modifier.padding(
                            bottom = dimensionResource(
                                id = R.dimen.vertical_margin
                            )
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(plan.country.resFlagId),
                            contentDescription = "flag",
                            modifier = Modifier
                                .size(32.dp, 24.dp)
                                .clip(RoundedCornerShape(20))
                        )
                        Box(modifier = Modifier.width(10.dp))

                        Text(
                            text = plan.summary,
                            style = TextStyle(
                                fontSize = 24.sp,
                                fontFamily = FontFamily(Font(R.font.retroica))
                            ),
                        )

                        // The weighted spacer takes the leftover width and pushes the trailing
                        // icon to the row's end.
                        Box(modifier = Modifier.weight(1f))

                        Image(
                            painter = painterResource(id = R.drawable.ic_change_curren),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            }
        }

        // The delete icon is composed only while the row is dragged left of its resting point. At
        // offset 0 nothing is composed under the card.
        if (state.offset.value.toInt() < 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(16.dp)
            ) {
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_delete
                    ),
                    contentDescription = "delete",
                    modifier = Modifier
                        .offset { IntOffset(-state.offset.value.toInt(), 0) }
                        .size(42.dp)
                        .clickable {
                            clicked.value = true
                            // The flag is set before the callback, so the swipe-back is requested
                            // even when the callback changes the list.
                            onRemove()
                        }
                )
            }
        }

        // Keyed on the flag, so it reruns each time the flag changes. After a delete tap it snaps
        // the row back to anchor 0 and clears the flag. That clearing reruns the effect with
        // false, which does nothing. If the row is already closed, only the flag stays set.
        LaunchedEffect(key1 = clicked.value) {
            if (state.currentValue != 0 && clicked.value) {
                state.animateTo(0)
                clicked.value = false
            }
        }
    }
}
