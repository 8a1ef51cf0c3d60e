/*
 * Builds the screen that lists travel budget plans. The first PlanPage collects the view model's
 * uiState, hands the loading flag, the plans and the empty-state resources to PlansContent, and
 * turns user messages into snackbars; the second overload takes the data directly. PlansContent
 * gives LoadingContent a list view with an Add button and, for the case where loading has finished
 * with no plans, PlanEmptyContent. Each of those two views owns its own add dialog, whose name and
 * visibility holders are passed to CreatePlanAction when the confirm button is tapped. PlanItem
 * draws one plan card that can be swiped left to uncover a delete icon and slides back after that
 * icon is tapped.
 */
package com.lorvator.rateswapper.page

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.lorvator.rateswapper.data.Plan
import com.lorvator.rateswapper.model.PlanViewModel
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.util.LoadingContent
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.wear.compose.material.ExperimentalWearMaterialApi
import androidx.wear.compose.material.FractionalThreshold
import androidx.wear.compose.material.rememberSwipeableState
import androidx.wear.compose.material.swipeable
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterStart
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.graphics.Color.Companion.Transparent
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.Wallpapers
import com.lorvator.rateswapper.model.Country

/**
 * This is the stateful screen: it collects the view model's uiState and forwards it to
 * PlansContent, and it handles two message paths. userMessage is a string resource id from the
 * caller, with 0 meaning none. snackbarHostState is remembered here unless the caller passes one
 * in.
 */
@Composable
fun PlanPage(
    @StringRes  userMessage: Int,

    onAddTask: () -> Unit,
    onPlanClick: (Plan) -> Unit,
    modifier: Modifier = Modifier,
    onUserMessageDisplayed: () -> Unit,
    viewModel: PlanViewModel = hiltViewModel(),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        floatingActionButton = { }
    ) { paddingValues ->
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        // The empty-state label and icon come from state.filteringUiInfo, and viewModel::refresh
        // becomes the refresh callback. The Scaffold's padding reaches PlansContent only through
        // the modifier.
        PlansContent(
            state.isLoading,
            state.items,
            state.filteringUiInfo.noPlansLabel,
            state.filteringUiInfo.noPlansIconRes,
            viewModel::refresh,
            onPlanClick,
            modifier = Modifier.padding(paddingValues)
        )

        //  userMessage  状态处理  (在 LaunchedEffect 中显示提示)
        state.userMessage?.let { messageRes ->
            //  将资源 ID 转换为字符串
            val message = stringResource(id = messageRes)
            // stringResource is composable, so the text is resolved here rather than inside the
            // coroutine. The keys include both the id and the resolved text, so the snackbar is
            // launched again only when one of them changes, not on every recomposition while the
            // same message stays set.
            LaunchedEffect(snackbarHostState, viewModel, messageRes, message) {
                //  在 LaunchedEffect 中显示  Snackbar
                showPlanSnackbar(snackbarHostState, message, viewModel)
            }
        }

        //  userMessage  状态处理  (在 LaunchedEffect 中执行清除)
        val onUserMessageDisplayedState = rememberUpdatedState(onUserMessageDisplayed)
        // Keyed only on userMessage, so it runs once per distinct id from the caller. The callback
        // is read through rememberUpdatedState, so a new lambda from the caller is used without
        // restarting this effect. The message goes to the view model first, and only afterwards is
        // the caller told.
        LaunchedEffect(userMessage) {
            if (userMessage != 0) {
                viewModel.showEditResultMessage(userMessage)
                //  调用传入的 onUserMessageDisplayed 回调
                onUserMessageDisplayedState.value()
            }
        }
    }
}

/**
 * Stateless overload with fixed empty-state resources, no_issues_todo and ic_check, and no
 * Scaffold or message handling. loading defaults to true.
 */
@Composable
fun PlanPage(
    loading: Boolean = true,
    plans: List<Plan>,
    onPlanClick: (Plan) -> Unit,
    onRefresh: () -> Unit,
    model: PlanViewModel = hiltViewModel()
) {
    PlansContent(
        loading,
        plans,
        R.string.no_issues_todo,
        R.drawable.ic_check,
        onRefresh,
        onPlanClick
    )
}

/**
 * Lays out the add dialog together with either the plan list and its Add button or the empty view.
 * model and modifier have defaults, so previews call it with only the data and callbacks; when
 * model is not passed it is resolved with hiltViewModel().
 */
@Composable
private fun PlansContent(
    loading: Boolean,
    plans: List<Plan>,
    @StringRes noPlanLabel: Int,
    @DrawableRes noPlanIconRes: Int,
    onRefresh: () -> Unit,
    onPlanClick: (Plan) -> Unit,
    model: PlanViewModel = hiltViewModel(),
    modifier: Modifier = Modifier
) {
    // Dialog visibility: the Add row sets it, dismissal clears it, and the holder itself is also
    // handed to CreatePlanAction.
    val showDialog = remember { mutableStateOf(false) }
    // Typed budget name. It is remembered here rather than inside the dialog, so it outlives the
    // dialog's composition; dismissing the dialog does not clear it.
    val text = remember { mutableStateOf("") }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The second argument is true only when loading has finished and plans is empty. For
        // example, loading=false with an empty list gives true, while loading=true with an empty
        // list gives false. The lambda after it builds the empty view.
        LoadingContent(
            loading,
            plans.isEmpty() && !loading,
            {
                // The empty view has its own dialog and state holders and resolves its own view
                // model with hiltViewModel(); only onPlanClick is shared with this function.
                PlanEmptyContent(noPlanLabel, noPlanIconRes, onPlanClick = onPlanClick)
            },
            onRefresh = onRefresh,
            content = {
                Column (
                    modifier = Modifier.padding(top = 46.dp)
                ) {
                    // The list gets weight(1f), so it takes the height left after the 66dp add row
                    // and the 10dp gap. That keeps the Add button visible below the list however
                    // many plans there are.
                    LazyColumn(
                        content = PlanListContent(
                            plans,
                            onPlanClick,
                            model
                        ),
                        modifier = modifier.weight(1f)
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(66.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Background and clickable come before padding, so the black pill and the
                        // tap target both cover the full 150×60dp, while the padding only insets
                        // the "Add" text and the plus circle.
                        Row(
                            modifier = Modifier.background(Color.Black, RoundedCornerShape(30.dp))
                                .height(60.dp)
                                .width(150.dp)
                                .clickable { showDialog.value = true }
                                .padding(start=20.dp, top=0.dp, end=10.dp, bottom=0.dp),
                            horizontalArrangement = Arrangement.SpaceAround ,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Add ",
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight(700),
                                    color = Color(0xFFFFFFFF),
                                    fontFamily = FontFamily(Font(R.font.retroica))
                                )
                            )

                            Box(
                                modifier = Modifier.size(40.dp)
                                    .background(Color.White, RoundedCornerShape(40.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "+",
                                    textAlign = TextAlign.Center,
                                    style = TextStyle(
                                        fontSize = 30.sp,
                                        fontWeight = FontWeight(700),
                                        color = Color(0xFF000000),
                                        fontFamily = FontFamily(Font(R.font.retroica))
                                    )
                                )
                            }
                        }
                    }
                    // Leaves a 10dp gap under the add row at the bottom of the column.
                    Box(
                        modifier = Modifier
                            .height(10.dp)
                    )
                }
            }
        )
        // Composed only while showDialog is true. Setting it to false removes the whole block,
        // including the scope created below.
        if (showDialog.value) {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp)
                    .background(Color.Transparent),
                contentAlignment = Alignment.TopStart
            ) {
                // rememberCoroutineScope is bound to this block's composition, so its coroutines
                // are cancelled once showDialog turns false and the block is removed.
                // PlanEmptyContent uses the view model's scope instead.
                val scope = rememberCoroutineScope();
                // Dismissal by back press or a tap outside only hides the dialog; text keeps its
                // value.
                Dialog(
                    onDismissRequest = { showDialog.value = false }
                ) {
                    val ctx = LocalContext.current;
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.Center
                    ) {
                        // The card's height is fixed at 288dp, and the weighted Box further down
                        // fills the gap so the confirm button sits at its bottom.
                        Column (
                            modifier = Modifier
                                .background(Color.White, RoundedCornerShape(30.dp))
                                .fillMaxWidth()
                                .height(288.dp)
                                .padding(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Text(
                                    text = "Add Travel Budget",
                                    style = TextStyle(
                                        fontSize = 24.sp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = FontFamily(Font(R.font.retroica)),
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.height(25.dp))
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Text(
                                    text = "Travel Budget Name",
                                    style=TextStyle(
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = FontFamily(Font(R.font.retroica))
                                    )
                                )
                            }
                            // Edits go straight into PlansContent's text holder, which is the
                            // holder later given to CreatePlanAction.
                            TextField(
                                value = text.value,
                                onValueChange = { text.value = it },
                                modifier = Modifier
                                    .background(Color.Black.copy(alpha=0.4f), RoundedCornerShape(30.dp)),
                                placeholder = { Text(text = "Name") },
                                singleLine = true,
                                colors = TextFieldDefaults.textFieldColors(
                                    containerColor = Color(0xFFF4F4F4),
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent
                                )
                            )
                            Box ( modifier = Modifier.weight(1f) )
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(66.dp)
                                    .clickable {
                                        // ctx, scope and showDialog are captured here because
                                        // CreatePlanAction is not composable and cannot read
                                        // LocalContext or remember its own scope.
                                        CreatePlanAction(ctx, model, scope, text, showDialog, onPlanClick)()
                                    }
                                    .background(
                                        color = Color.Black,
                                        shape = RoundedCornerShape(30.dp)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "Go to add budget",
                                    style = TextStyle(
                                        fontSize = 24.sp,
                                        color = Color(0xFFffffff),
                                        fontFamily = FontFamily(Font(R.font.retroica))
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Swipeable card for one plan with two resting positions: closed at offset 0, and open at -68dp,
 * where a delete icon shows. A tap on the card passes the plan to onPlanClick, and onRemove is
 * called from the delete icon.
 */
@OptIn(ExperimentalWearMaterialApi::class)
@Composable
internal fun PlanItem(
    plan: Plan,
    onPlanClick: (Plan) -> Unit,
    onRemove: () -> Unit
) {
    // Set when the delete icon is tapped; makes the item swipe back afterwards
    val clicked = remember {
        mutableStateOf<Boolean>(false)
    }
    // Swipe state values: 0 is closed and 1 is open.
    val state = rememberSwipeableState(initialValue = 0)
    // Anchors must be in pixels to match state.offset. For example, at density 2.75, 68dp is
    // 187px, so the anchors become 0f and -187f.
    val size = with(LocalDensity.current) { 68.dp.toPx() }
    // There is no positive anchor, so the card can only be dragged left, between 0 and -size.
    val anchors = mapOf(0f to 0, -size to 1)
    // The offset shifts this whole Box, card and delete icon alike, by the swipe amount.
    // FractionalThreshold(0.3f) means a drag released past 30% of the gap between anchors, 20.4dp
    // of the 68dp, settles on the other anchor; a shorter drag returns to where it started.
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
        // The whole 130dp card is one click target that passes this plan to onPlanClick.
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
                // The left and right margins keep the cost row clear of the card's rounded edges.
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
                        // Shows the flag for plan.country from its resFlagId drawable;
                        // RoundedCornerShape(20) rounds the corners by 20 percent.
                        Image(
                            painter = painterResource(plan.country.resFlagId),
                            contentDescription = "flag",
                            modifier = Modifier
                                .size(32.dp, 24.dp)
                                .clip(RoundedCornerShape(20))
                        )
                        Box(modifier = Modifier.width(10.dp))

                        // plan.summary is shown as given, as the estimated cost text.
                        Text(
                            text = plan.summary,
                            style = TextStyle(
                                fontSize = 24.sp,
                                fontFamily = FontFamily(Font(R.font.retroica))
                            ),
                        )

                        // This weighted spacer pushes the trailing icon to the end of the row.
                        Box(modifier = Modifier.weight(1f))

                        // Decorative only: it has an empty contentDescription and no click
                        // handler.
                        Image(
                            painter = painterResource(id = R.drawable.ic_change_curren),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            }
        }

        // The icon exists only while the card is shifted left. toInt truncates, so an offset
        // between 0 and -1px still counts as not shifted.
        if (state.offset.value.toInt() < 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(16.dp)
            ) {
                // The icon's offset is the negative of the Box offset that moves everything, so
                // the two cancel out and the icon stays at the right edge while the card slides
                // away from it. For example, an offset of -187 moves the Box by -187 and the icon
                // by +187.
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_delete
                    ),
                    contentDescription = "delete",
                    modifier = Modifier
                        .offset { IntOffset(-state.offset.value.toInt(), 0) }
                        .size(42.dp)
                        .clickable {
                            // clicked is set before onRemove is called; the effect below reacts to
                            // that change.
                            clicked.value = true
                            onRemove()
                        }
                )
            }
        }

        // Restarts whenever clicked changes. When clicked is true and the card is open, it
        // animates back to state 0 and then clears clicked; that change restarts the effect once
        // more, and the check then fails, so nothing further happens.
        LaunchedEffect(key1 = clicked.value) {
            if (state.currentValue != 0 && clicked.value) {
                state.animateTo(0)
                clicked.value = false
            }
        }
    }
}

/**
 * Empty-state screen for when there are no plans, with an "Add New" button that opens a dialog for
 * naming a travel budget. onPlanClick is never called here; it is only handed on to
 * CreatePlanAction.
 */
@Composable
fun PlanEmptyContent(
    @StringRes noPlanLabel: Int,
    @DrawableRes noPlanIconRes: Int,
    modifier: Modifier = Modifier,
    viewModel: PlanViewModel = hiltViewModel(),
    onPlanClick:  (plan: Plan) -> Unit,
){
    // These holders are separate from PlansContent's, so text typed in this dialog is not shared
    // with the list view's dialog.
    val showDialog = remember { mutableStateOf(false) }
    val text = remember{ mutableStateOf("")}

    Box(modifier = modifier.fillMaxSize(), contentAlignment = TopStart) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = noPlanIconRes),
                contentDescription = "no task image",
                modifier = Modifier.size(180.dp))
            Box(modifier = Modifier.height(40.dp))
            // The label comes from the noPlanLabel resource passed in, while the subtitle below is
            // fixed text.
            Text(text = stringResource(id = noPlanLabel), style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.retroica))
            ))
            Text(text = "Go and add travel budget", style = TextStyle(
                color = Color.Black.copy(0.4F),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.retroica))
            ))
            Box(modifier = Modifier.height(90.dp))
            // Background and clickable come before padding, so the whole 192×66dp pill is
            // tappable; the padding only insets the plus circle and "Add New".
            Row(modifier = Modifier
                .width(192.dp)
                .height(66.dp)
                .background(
                    Color.Black, RoundedCornerShape(30.dp)
                )
                .clickable {
                    // Shows the dialog composed in the block below.
                    showDialog.value = true
                }
                .padding(start = 14.dp, end = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = CenterVertically) 
            {
                Box(modifier = Modifier
                    .size(40.dp)
                    .background(
                        Color.White, RoundedCornerShape(40.dp)
                    ), contentAlignment = Center
                )
                {
                    Text(text = "+", textAlign = TextAlign.Center, style = TextStyle(
                        color = Color.Black,
                        fontSize = 30.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.retroica))
                    ))
                }
                Text(text = "Add New", textAlign = TextAlign.Center, style = TextStyle(
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(R.font.retroica)),
                ))
            }

        }
        // Same dialog layout as in PlansContent, except for the coroutine scope it uses.
        if (showDialog.value) {
            Box(modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .background(Color.Transparent), contentAlignment = TopStart){
                // The view model's scope: once the new plan is stored the list replaces this
                // empty view, and the pending close and navigation must outlive it.
                val scope = viewModel.viewModelScope

                // Dismissing only hides the dialog and leaves text unchanged.
                Dialog(onDismissRequest = { showDialog.value = false}) {

                    // Read inside the dialog content and captured for CreatePlanAction when the
                    // confirm button is clicked.
                    val context = LocalContext.current

                    Box(modifier = Modifier, contentAlignment = Center) {

                        // The card's height is fixed at 288dp; the weighted Box below it fills the
                        // space so the confirm button ends up at the bottom.
                        Column(modifier = Modifier
                            .background(Color.White, RoundedCornerShape(30.dp))
                            .fillMaxWidth()
                            .height(288.dp)
                            .padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = CenterHorizontally
                        ) {
                            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = CenterStart){
                                Text(text = "Add Travel Budget", style = TextStyle(
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = FontFamily(Font(R.font.retroica))
                                ))
                            }
                            Spacer(modifier = Modifier.height(25.dp))
                            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = CenterStart
                            ){
                                Text(text = "Travel Budget Name", style = TextStyle(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = FontFamily(Font(R.font.retroica))
                                ))
                            }
                            // Edits go into text, the holder later given to CreatePlanAction.
                            TextField(value = text.value, onValueChange = {text.value = it},
                                modifier = Modifier
                                    .background(
                                        Color.Black.copy(alpha = 0.4F), RoundedCornerShape(30.dp)
                                    ),
                                placeholder = { Text(text = "Budget name") },
                                singleLine = true,
                                colors = TextFieldDefaults.textFieldColors(
                                    containerColor = Color(0xFFF4F4F4),
                                    focusedIndicatorColor = Transparent,
                                    unfocusedIndicatorColor = Transparent
                                )
                            )
                            // Pushes the confirm button to the bottom of the dialog
                            Box(modifier = Modifier.weight(1f))
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(66.dp)
                                    .clickable {
                                        // CreatePlanAction is a function object, invoked
                                        // immediately on each click. It gets the state holders
                                        // themselves rather than their current values, so it can
                                        // read and write them.
                                        CreatePlanAction(context, viewModel, scope, text, showDialog, onPlanClick)()
                                    }
                                    .background(
                                        Color.Black, RoundedCornerShape(30.dp)
                                    ), contentAlignment = Center
                            ) {

                                Text(text = "Go to add budget",
                                    style = TextStyle(
                                        color = Color.White,
                                        fontSize = 24.sp,
                                        fontFamily = FontFamily(Font(R.font.retroica))
                                    )
                                )
                            }
                        }
                    }

                }
            }

        }
    }

}

@Preview(showBackground = true )
@Composable
fun PrePlanPage() {
}

internal fun plansContentText(text: MutableState<String>): String {
    return text.value
}

internal fun setPlansContentText(text: MutableState<String>, value: String) {
    text.value = value
}

@Preview(showBackground = true, heightDp = 600)
@Composable
fun PlansContentPreview() {
    // Four sample plans with loading false, so the list branch with the Add row is drawn; model
    // comes from its default.
    PlansContent(
        loading = false,
        plans = listOf(Plan(Country.USA, "1111111", "0", "0"), Plan(Country.USA, "2222222", "0", "1"),
            Plan(Country.USA, "3333333", "0", "2"), Plan(Country.USA, "6666666", "0", "3")),
        noPlanLabel = R.string.you_have_no_plans,
        noPlanIconRes = R.drawable.ic_close,
        onRefresh = {},
        onPlanClick = {}
    )
}

@Preview(uiMode = UI_MODE_NIGHT_YES, showBackground = true, device = Devices.AUTOMOTIVE_1024p, wallpaper = Wallpapers.NONE)
@Composable
private fun PlansContentEmptyPreview() {
    // loading false with an empty list makes the empty flag true, so PlanEmptyContent is drawn,
    // here in night mode on an automotive device profile.
    PlansContent(
        loading = false,
        plans = emptyList<Plan>(),
        noPlanLabel = R.string.you_have_no_plans,
        noPlanIconRes = R.drawable.img_nocontent,
        onRefresh = {},
        onPlanClick = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun PlanItemPreview() {
    // The country is left at its default value
    PlanItem(plan = Plan(title = "jin tian chi shen me", summary = "100", id = "123"), onPlanClick = {}, onRemove = {})
}
