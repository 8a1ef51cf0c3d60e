/*
 * Builds the plan detail screen: a bottom-sheet scaffold whose sheet lists currencies and whose
 * body shows the plan's items, their total in the chosen currency, an add-overhead dialog and a
 * save button. PlanDetailPage owns the selected currency (a string resource id held in
 * countryMoney) and the sheet state, and passes both down to PlanDetailContent. PlanDetailContent
 * owns the dialog's flag and input fields and hands those state objects to
 * PlanDetailDialogContent, so edits made in the dialog land in its state. Leaving by system back
 * sums price times count over the detail view model's current items and writes the sum through
 * PlanViewModel.updateSummary before calling onBack. The top-level functions that return () ->
 * Unit turn state objects into click handlers, and PlanDetailItem draws one row with a
 * swipe-to-reveal delete button.
 */
package com.lorvator.rateswapper.page

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.model.Country
import com.lorvator.rateswapper.model.IndexViewModel
import com.lorvator.rateswapper.model.PlanDetailViewModel
import com.lorvator.rateswapper.model.PlanViewModel
import kotlinx.coroutines.launch
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Divider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.lorvator.rateswapper.data.PlanDetail
import com.lorvator.rateswapper.util.LoadingContent
import kotlinx.coroutines.CoroutineScope
import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.wear.compose.material.ExperimentalWearMaterialApi
import androidx.wear.compose.material.FractionalThreshold
import androidx.wear.compose.material.rememberSwipeableState
import androidx.wear.compose.material.swipeable

/**
 * The three view models default to hiltViewModel lookups. The detail model supplies the items,
 * title, planId and starting currency. PlanViewModel receives the summary and is passed to the
 * sheet rows and the back-image action, and IndexViewModel is handed only to that action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanDetailPage(
    userMessage: Int,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    viewModel: PlanDetailViewModel = hiltViewModel<PlanDetailViewModel>(),
    planViewModel: PlanViewModel = hiltViewModel<PlanViewModel>(),
    indexModel: IndexViewModel = hiltViewModel<IndexViewModel>()) {

    // The currency sheet's rows, in this order.
    val toggleList = arrayOf(Country.Australia, Country.Myanmar, Country.Mexico, Country.Malaysia, Country.Norway, Country.NewZealand,
    Country.Philippines, Country.Singapore, Country.Thai, Country.Vietnam, Country.Egypt, Country.China, Country.EU, Country.UK, Country.HongKong, Country.Indonesia, Country.India, Country.Japan,  Country.USA, Country.SouthKorea)

    indexModel.sharedValue.collectAsStateWithLifecycle()
    // Delegated state, so the page recomposes on each uiState emission; collection pauses while
    // the lifecycle is below STARTED.
    val detailData by viewModel.uiState.collectAsStateWithLifecycle()

    // One scaffold state is shared by the sheet header's back image, the currency rows and
    // PlanDetailContent's currency icon, so all of them move the same sheet.
    val scaffoldState = rememberBottomSheetScaffoldState()
    // Scope tied to this composition, used to run the suspend sheet calls from click handlers. Its
    // jobs are cancelled when the page leaves composition.
    val scope = rememberCoroutineScope()

    // Unkeyed remember, so viewModel.country is read only on first composition. After that, only
    // writes to this state, such as those from the sheet rows, change the shown currency.
    val countryMoney = remember { mutableIntStateOf(viewModel.country)}

    BottomSheetScaffold(
        sheetContent = {

            Row(
                modifier = Modifier
                    .height(56.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // With sheetPeekHeight at 0.dp, partialExpand leaves the sheet showing nothing, so
                // this acts as closing it.
                Image(
                    modifier = Modifier
                        .weight(1f)
                        .padding(10.dp)
                        .clickable { scope.launch { scaffoldState.bottomSheetState.partialExpand() } },
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "back",
                )
                // The weights are 1:4:1 with the Spacer matching the image's share, which keeps
                // the title centred in the header.
                Text(
                    "Currency",
                    fontSize = 18.sp,
                    modifier = Modifier.weight(4f),
                    textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(R.font.retroica))
                )
                Spacer(Modifier.weight(1f))
            }

            // One row per country; a tap stores the plan's country and shows its currency.
            LazyColumn(content = PlanDetailLazyContent(toggleList, scope, planViewModel, viewModel, scaffoldState, countryMoney))

        }, scaffoldState = scaffoldState,
        sheetPeekHeight = 0.dp,
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement =  Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier=Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start, ) {

                    Image(
                        modifier = Modifier
                            .size(86.dp).clickable(
                                // Navigation runs first; the total is stored and the main page
                                // set to the Travel Budget tab after the page has been left.
                                onClick = PlanDetailSummaryAction(indexModel, onBack, viewModel, planViewModel)
                            ),

                        painter = painterResource(R.drawable.ic_back_w),
                        contentDescription = "image",
                    )
                    Text(text = viewModel.title.toString(), style =  TextStyle(
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.retroica)),
                        fontWeight = FontWeight(400)
                    ))

                }
                // weight(1f) gives this Box the height left under the header row, so the content
                // below is measured against a bounded height.
                Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart){

                    // Reading intValue here subscribes this scope to the state, so a currency
                    // picked in the sheet recomposes PlanDetailContent with the new id.
                    PlanDetailContent(planDetails=detailData.items, noTasksIconRes = R.drawable.img_nolist,
                        countryMoney = countryMoney.intValue,
                        loading = detailData.isLoading, onRefresh = PlanDetailRefresh(viewModel),

                        scaffoldState=scaffoldState, onBack = {
                            onBack()
                    })

                }
            }
        }

    )

    // Store the plan's total (price times count per item) before leaving
    BackHandler(enabled = true) {
        // Sums uiState.value at the moment of the press, not the composed detailData. For example,
        // items 12×3 and 5×2 give 36+10=46, stored as "46". updateSummary only launches its write,
        // so onBack runs without waiting for it to finish.
        var total: Int=0
        viewModel.uiState.value.items.forEach {
            total+=(it.countForList*it.perPriceForList)
        }
        planViewModel.updateSummary(viewModel.planId, total.toString())
        onBack()

    }
}

/**
 * Each call returns a new lambda, and the call site does not remember it, so a fresh handler is
 * built on every recomposition. The launch is needed because expand suspends until the animation
 * ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun currencyClickAction(
    coroutineScope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState
): () -> Unit {
    return {
        // 触发 Bottom Sheet 的展示
        coroutineScope.launch {
            scaffoldState.bottomSheetState.expand()
        }
    }
}

/**
 * Setting the flag to true makes the if (showDialog.value) branch in PlanDetailContent compose the
 * Dialog on the next recomposition.
 */
fun openDialogAction(showDialog: MutableState<Boolean>): () -> Unit {
    return {
        showDialog.value = true
    }
}

/**
 * Adds no behaviour of its own and only forwards its arguments to SavePlanDetailAction. The call
 * site does not remember the result, so a new handler is built on each recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun saveAction(
    viewModel: PlanDetailViewModel,
    planViewModel: PlanViewModel,
    coroutineScope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    onBack: () -> Unit
): () -> Unit {
    // The total is saved as the plan's summary, "Save success!" is shown, then the page goes back.
    return SavePlanDetailAction(viewModel, planViewModel, coroutineScope, scaffoldState, onBack)
}

/**
 * Only clears the flag, which removes the Dialog from composition. The typed name, spend and count
 * stay in their remembered states for the next opening.
 */
fun planDialogDismiss(showDialog: MutableState<Boolean>): () -> Unit {
    return { showDialog.value = false }
}

/**
 * Writes only when the value differs, which avoids a redundant state write. For example, a state
 * holding id A that receives A is left alone, while receiving B sets it to B.
 */
fun planDetailEffect(
    currentSelectMoney: Int,
    countryMoney: MutableState<Int>
) {
    if (countryMoney.value != currentSelectMoney) {
        countryMoney.value = currentSelectMoney
    }
}

/**
 * PlanDetailPage passes neither view model, so these hiltViewModel defaults are what it relies on.
 * It does pass its own scaffoldState, so the currency icon opens the sheet the page hosts rather
 * than a state no scaffold uses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanDetailContent(
    loading: Boolean,
    planDetails: List<PlanDetail>,
    @DrawableRes noTasksIconRes: Int,
    onRefresh: () -> Unit,
    viewModel: PlanDetailViewModel = hiltViewModel(),
    planViewModel: PlanViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    countryMoney: Int = Country.USA.resMoneyId,
    scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(),
) {
    // empty is true only when the list is empty and nothing is loading. For example, an empty list
    // during a load does not show the empty view.
    LoadingContent(
        loading = loading,
        empty = planDetails.isEmpty() && !loading,
        emptyContent = { PlanDetailEmpty(noTasksIconRes) },
        onRefresh = onRefresh
    ) {
        // 首先计算本次总计
        val total = remember(planDetails) {
            // Keyed on planDetails, so the sum is recomputed only when a different list arrives,
            // not on every recomposition. For example, items 8×2 and 3×1 give 19.
            var total = 0
            planDetails.forEach {
                total += (it.perPriceForList * it.countForList)
            }
            total
        }

        // Unkeyed, so it starts from the first countryMoney seen. The LaunchedEffect at the end
        // keeps it equal to later values.
        val countryMoneyState = remember {
            mutableStateOf(countryMoney)
        }

        // Drives whether the add-overhead Dialog is composed. It is set by the overhead button and
        // cleared by the dialog's dismiss handler.
        val showDialog  = remember {
            mutableStateOf(false)
        }

        // Launches the sheet expansion and is handed to the save action. Its coroutines are
        // cancelled when this content leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // Holds the overhead name typed in the dialog. It survives the dialog closing because it
        // lives in this scope.
        val overheadName = remember {
            mutableStateOf("")
        }

        // 手续费
        val overheadSpend = remember {
            // Kept as text so the field shows exactly what was typed, and it survives the dialog
            // closing like overheadName.
            mutableStateOf("")
        }

        // The overhead count starts at 1 and is shared with the dialog's minus and plus buttons,
        // which update it in place.
        val currentCount = remember {
            mutableStateOf(1)
        }

        // The Dialog branch comes after the Column inside the same Box, so it is composed on top
        // of the list and buttons.
        Box(modifier = Modifier) {
            Column(modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(id = R.dimen.horizontal_margin), vertical = 0.dp)) {

                // 详情列表
                // The countryMoney parameter is passed, not countryMoneyState, so rows follow the
                // caller's value directly.
                LazyColumn(modifier
                    .weight(1f), content = PlanDetailItems(planDetails, countryMoney, viewModel))

                // 下面文字
                Divider(thickness = 1.dp, color = Color.Black.copy(alpha = 0.4f))

                // Label row, right-aligned above the amount row.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.horizontal_margin),
                        vertical = dimensionResource(R.dimen.vertical_margin)),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top) {

                    Text(text = "Total",
                        style = TextStyle(fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.retroica)),
                        )
                    )
                }

                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.horizontal_margin)),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top) {

                    // Shows the currency string, a space, then the sum. It recomposes when either
                    // countryMoney or total changes.
                    Text(text = stringResource(id = countryMoney) + " " + total,
                        style = TextStyle(fontSize = 24.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.retroica)),
                        ))

                    Box(modifier = Modifier.width(10.dp))

                    // Tapping the icon expands the page's bottom sheet, whose rows then change the
                    // currency.
                    Image(painter = painterResource(
                        id = R.drawable.ic_change_currency),
                        contentDescription = "currency",
                        modifier = Modifier.clickable(onClick = currencyClickAction(coroutineScope, scaffoldState))
                    )
                }

                Box(modifier = Modifier.height(20.dp))

                Row(horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier) {
                    // Adding overhead
                    Row(modifier = Modifier
                        .fillMaxWidth(0.65f)
                        .height(66.dp)
                        .background(color = Color.Black.copy(alpha = 0.12f), RoundedCornerShape(30.dp))
                        .clickable(onClick = remember(showDialog) { openDialogAction(showDialog) }),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically) {

                        Image(painter = painterResource(id = R.drawable.ic_add),
                            contentDescription = "add")

                        Box(modifier = Modifier.width(10.dp))

                        Text(text = "Adding overhead",
                            style = TextStyle(color = Color.Black,
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.retroica))
                            ),
                        )
                    }

                    // space
                    Box(modifier = Modifier.weight(0.3f))

                    // Save
                    Box(modifier = Modifier
                        .weight(1f)
                        .height(54.dp)
                        .background(color = Color(0xFF25B785), RoundedCornerShape(30.dp))
                        .clickable(
                            onClick = saveAction(viewModel, planViewModel, coroutineScope, scaffoldState, onBack)
                        ),
                        contentAlignment = Alignment.Center) {

                        Text(text = "Save",
                            style = TextStyle(color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(Font(R.font.retroica))
                            ), modifier = Modifier)
                    }
                }
            }

            // The Dialog is composed only while the flag is true, and removing it from composition
            // closes it.
            if (showDialog.value) {
                Box(modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp)
                    .background(Color.Transparent),
                    contentAlignment = Alignment.BottomCenter) {

                    // 弹框
                    Dialog(onDismissRequest = remember(showDialog) { planDialogDismiss(showDialog) }) {

                        // The dialog receives the state objects themselves, not their values, so
                        // its edits write straight into the states remembered above.
                        PlanDetailDialogContent(
                            overheadSpend = overheadSpend,
                            showDialog = showDialog,
                            overheadName = overheadName,
                            countryMoney = countryMoney,
                            currentCount = currentCount,
                            viewModel = viewModel
                        )
                    }
                }
            }
        }

        // 监听选择的国家币种
        LaunchedEffect(key1 = countryMoney) {
            // Keyed on countryMoney, so the effect runs on first composition and again each time a
            // different currency id is passed in.
            planDetailEffect(countryMoney, countryMoneyState)
        }
    }
}

/**
 * The add-item dialog of the list state: name (at most 30 characters), spend (digits only) in the
 * shown currency and count (1 to 100). Add stores the item unless the name is empty.
 */
@Composable
fun PlanDetailDialogContent(
    overheadSpend: MutableState<String>,
    showDialog: MutableState<Boolean>,
    overheadName: MutableState<String>,
    @StringRes countryMoney: Int,
    currentCount: MutableState<Int>,
    viewModel: PlanDetailViewModel
) {
    // One set of colors is shared by both fields, giving a light-grey fill with no indicator line
    // in either focus state.
    val fieldColors = TextFieldDefaults.textFieldColors(
        containerColor = Color(0xFFF4F4F4),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent
    )
    Box(contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = Modifier
                .background(color = Color.White, shape = RoundedCornerShape(30.dp))
                .fillMaxWidth()
                .height(308.dp)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                Text("Overhead Name", style = TextStyle(fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.retroica))))
            }
            // The field shows overheadName.value, and only the onValueChange handler writes it
            // back. Text the handler does not store never appears in the field.
            TextField(
                value = overheadName.value,
                onValueChange = TextLimitCheck(overheadName),
                placeholder = ContentExpenseNamePlaceholder,
                singleLine = true,
                colors = fieldColors
            )
            Row(modifier = Modifier.padding(top = 20.dp), verticalAlignment = Alignment.Top) {
                Column(horizontalAlignment = Alignment.Start) {
                    Text("Spend", style = TextStyle(fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                    Row(modifier = Modifier.width(162.dp), verticalAlignment = Alignment.CenterVertically) {
                        // KeyboardType.Number only picks the on-screen keyboard and does not stop
                        // other characters from arriving. What is kept depends on the
                        // onValueChange handler.
                        TextField(
                            value = overheadSpend.value,
                            onValueChange = SpendDigitsCheck(overheadSpend),
                            modifier = Modifier.weight(1f),
                            placeholder = ContentSpendPlaceholder,
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            colors = fieldColors
                        )
                        // Shows the same currency string as the Total line, so the spend is read
                        // in the currently chosen currency.
                        Text(stringResource(id = countryMoney), style = TextStyle(fontSize = 24.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                    }
                    Text("Number", style = TextStyle(fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                    // Stepper row: the minus and plus buttons update currentCount in place, with
                    // the count shown between them.
                    Row(
                        modifier = Modifier
                            .height(54.dp)
                            .width(160.dp)
                            .background(color = Color(0xFFF4F4F4), shape = RoundedCornerShape(10.dp)),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(Modifier.size(30.dp).clickable(onClick = DecreaseContentQuantity(currentCount)), contentAlignment = Alignment.Center) {
                            Text("-", style = TextStyle(fontSize = 24.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                        }
                        // Reads currentCount.value, so each button press recomposes this text with
                        // the new count.
                        Text(currentCount.value.toString(), style = TextStyle(fontSize = 24.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                        Box(Modifier.size(30.dp).clickable(onClick = IncreaseContentQuantity(currentCount)), contentAlignment = Alignment.Center) {
                            Text("+", style = TextStyle(fontSize = 24.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                        }
                    }
                }
                // Weighted spacer that pushes the Add box to the right end of the row.
                Box(modifier = Modifier.weight(1f))
                // Only the background depends on the name: green when overheadName is not empty,
                // grey otherwise. The click handler is attached in both cases.
                Box(
                    modifier = Modifier
                        .width(96.dp)
                        .height(100.dp)
                        .clickable(onClick = SubmitContentPlanDetail(viewModel, showDialog, overheadName, currentCount, overheadSpend))
                        .background(
                            color = if (overheadName.value.isNotEmpty()) Color(0xFF25B785) else Color(0xFFF4F4F4),
                            shape = RoundedCornerShape(20.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text("Add", style = TextStyle(color = Color.White, fontSize = 24.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                }
            }
            // Takes the leftover space inside the fixed 308 dp column, so the bottom button sits
            // at the dialog's lower edge.
            Box(modifier = Modifier.weight(1f))
            // This handler receives showDialog and overheadName, but not the spend or the count.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(66.dp)
                    .clickable(onClick = DismissContentDialog(showDialog, overheadName))
                    .background(color = Color.Black, shape = RoundedCornerShape(30.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text("Go to add budget", style = TextStyle(color = Color.White, fontSize = 24.sp, fontFamily = FontFamily(Font(R.font.retroica))))
            }
        }
    }
}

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
    // Set by the delete click. It is the key of the LaunchedEffect below that slides the row back.
    var clicked by remember { mutableStateOf(false) }
    // State 0 is the resting row and state 1 is the row moved left with the delete button showing.
    val swipeableState = rememberSwipeableState(0)
    // 68 dp converted with the current density, for example 136 px at a density of 2.0.
    val sizePx = with(LocalDensity.current) { 68.dp.toPx() }
    // Offset 0 maps to state 0 and -sizePx maps to state 1. The negative anchor means the row can
    // only be dragged to the left.
    val anchors = mapOf(0f to 0, -sizePx to 1)
    // The whole Box, including the delete button, is shifted by the swipe offset.
    // FractionalThreshold(0.3f) settles a released drag at the next anchor once it passes 30% of
    // the gap, for example about 41 px of 136.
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
        // The delete button exists only while the row is moved left by any amount, so it appears
        // as soon as a drag begins.
        if (swipeableState.offset.value.toInt() < 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(16.dp)
            ) {
                // The offset inside this Image is the negated swipe offset, which cancels the
                // parent Box's shift. For example, a row at -136 px gives the icon +136 px, so it
                // stays fixed at the right edge while the row slides.
                Image(
                    modifier = Modifier
                        .size(42.dp)
                        .offset { IntOffset(-swipeableState.offset.value.toInt(), 0) }
                        .clickable {
                            // The flag is set before onRemove, so the slide-back effect is already
                            // keyed to run.
                            clicked = true
                            onRemove()
                        },
                    painter = painterResource(id = R.drawable.ic_delete),
                    contentDescription = "delete"
                )
            }
        }
        // Restarts whenever clicked changes. After animating back to state 0 it resets clicked,
        // which restarts the effect once more, and that run does nothing because clicked is false.
        LaunchedEffect(clicked) {
            if (swipeableState.currentValue != 0 && clicked) {
                swipeableState.animateTo(0)
                clicked = false
            }
        }
    }
}
