package com.lorvator.rateswapper.page

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.data.PlanDetail
import com.lorvator.rateswapper.model.Country
import com.lorvator.rateswapper.model.PlanDetailViewModel
import com.lorvator.rateswapper.model.PlanViewModel
import com.lorvator.rateswapper.util.LoadingContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
fun currencyClickAction(
    coroutineScope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState
): () -> Unit {
    // expand() suspends, so the click launches it in the composition's scope instead of calling it
    // directly.
    return {
        // 触发 Bottom Sheet 的展示
        coroutineScope.launch {
            scaffoldState.bottomSheetState.expand()
        }
    }
}

fun openDialogAction(showDialog: MutableState<Boolean>): () -> Unit {
    return {
        // Setting the flag true is what makes the dialog block below appear.
        showDialog.value = true
    }
}

@OptIn(ExperimentalMaterial3Api::class)
fun saveAction(
    viewModel: PlanDetailViewModel,
    planViewModel: PlanViewModel,
    coroutineScope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    onBack: () -> Unit
): () -> Unit {
    // The plan is saved first, then the list refresh is requested, and only then does the page go
    // back.
    return {
        // 保存计划
        viewModel.insertDataToDB()
        // 更新计划列表
        planViewModel.refreshTableContent()
        // 返回上一步操作
        onBack()
    }
}

fun planDialogDismiss(showDialog: MutableState<Boolean>): () -> Unit {
    // Returned lambda only clears the flag. It is the single way the dialog closes from outside
    // its content.
    return { showDialog.value = false }
}

fun planDetailEffect(
    currentSelectMoney: Int,
    countryMoney: MutableState<Int>
) {
    // Assigns only when the value differs, so an equal value causes no state write.
    if (countryMoney.value != currentSelectMoney) {
        countryMoney.value = currentSelectMoney
    }
}

/**
 * 展示计划中的每一条数据
 */
fun LazyListScope.planDetailItems(
    planDetails: List<PlanDetail>,
    currentSelectMoney: Int,
    viewModel: PlanDetailViewModel
) {
    // Builds each row's formula into p.text during composition. With no country tip whose money
    // equals p.customMoney, the text is "wrong". Tips with erc20 set add erc20Fee to the bracket,
    // and the others leave it out.
    itemsIndexed(planDetails) { i, p ->

        // 加载国家相关费率
        val tds = viewModel.countryTips.value.find { a -> a.money == p.customMoney }

        // 当前计算公式
        p.text = tds?.takeIf { a -> a.erc20 }?.let {
            // When the row's currency is the selected one, the list price and list count are used.
            // Otherwise the count is read from the part of changeRateText before "(", which must
            // be a plain integer or toLong throws.
            if (currentSelectMoney == p.customMoney){
                "(${p.perPriceForList}+${it.fixedCharge}+${it.erc20Fee}+${p.customOverhead})*${p.countForList}"
            }else{
                "(${p.perPrice}+${it.fixedCharge}+${it.erc20Fee}+${p.customOverhead})*${p.changeRateText.substringBefore("(").toLong()}}"
            }
        } ?: tds?.takeIf { a -> !a.erc20 }?.let {
            if (currentSelectMoney == p.customMoney){
                "(${p.perPriceForList}+${it.fixedCharge}+${p.customOverhead})*${p.countForList}"
            }else{
                "(${p.perPrice}+${it.fixedCharge}+${p.customOverhead})*${p.changeRateText.substringBefore("(").toLong()}}"
            }
        } ?: "wrong"

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.horizontal_margin))
            .padding(top = dimensionResource(id = R.dimen.vertical_margin))
            .height(64.dp),
            verticalAlignment = Alignment.CenterVertically) {

            Text(text = p.perDescription,
                maxLines = 3,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    fontSize = 10.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.retroica)),
                )
            )

            Image(
                painter = painterResource(id = R.drawable.ic_detail_equal),
                contentDescription = "equal")

            // Only the bracketed part before "*" is shown, so the multiplier never appears in the
            // row. The "wrong" text has no "*" and shows whole.
            Text(text = p.text.substringBefore("*"),
                maxLines = 3,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    fontSize = 10.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.retroica)),
                ))
            
            Image(
                painter = painterResource(id = R.drawable.ic_detail_equal),
                contentDescription = "equal")

            // This matches the formula branch, showing the list total for the selected currency
            // and the exchanged total otherwise.
            Text(
                modifier = Modifier.padding(start = 10.dp),
                text = if (currentSelectMoney == p.customMoney) p.displayTotalPrice else p.displayTotalExchangePrice,
                style = TextStyle(fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.retroica)),
                    ))
        }
        // Dividers go only between rows, so none follows the last one.
        if (i != planDetails.size - 1) {
            Divider(modifier = Modifier.padding(top = 10.dp), color = Color.Black.copy(alpha = 0.1f), thickness = 1.dp)
        }
    }
}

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
    // The empty view is shown only after loading ends with no details.
    LoadingContent(
        loading = loading,
        empty = planDetails.isEmpty() && !loading,
        emptyContent = { PlanDetailEmpty(noTasksIconRes) },
        onRefresh = onRefresh
    ) {
        // 首先计算本次总计
        val total = remember(planDetails) {
            // The sum uses only list price times list count, with no fees or overhead, in Int
            // arithmetic. For example, 3×2 plus 5×1 gives 11. It is recomputed only when
            // planDetails changes.
            var total = 0
            planDetails.forEach {
                total += (it.perPriceForList * it.countForList)
            }
            total
        }

        // There is no key here, so this keeps the first countryMoney seen. The LaunchedEffect
        // below copies later values into it.
        val countryMoneyState = remember {
            mutableStateOf(countryMoney)
        }

        val showDialog  = remember {
            mutableStateOf(false)
        }

        val coroutineScope = rememberCoroutineScope()

        // Holds the rate typed in the dialog. It survives the dialog closing because it lives in
        // this scope.
        val currentChangeRate = remember {
            mutableStateOf("")
        }

        // 手续费
        val currentTransactionRate = remember {
            mutableStateOf("")
        }

        // The count entered in the dialog starts at 1.
        val currentCount = remember {
            mutableStateOf(1)
        }

        Box(modifier = Modifier) {
            Column(modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(id = R.dimen.horizontal_margin), vertical = 0.dp)) {

                // 详情列表
                LazyColumn(modifier
                    .weight(1f)) {
                    // The countryMoney parameter is passed, not countryMoneyState, so rows follow
                    // the caller's value directly.
                    planDetailItems(planDetails, countryMoney, viewModel)
                }

                // 下面文字
                Divider(thickness = 1.dp, color = Color.Black.copy(alpha = 0.4f))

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

                    // The currency label comes from the countryMoney string resource, followed by
                    // the Int total.
                    Text(text = stringResource(id = countryMoney) + " " + total,
                        style = TextStyle(fontSize = 24.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.retroica)),
                        ))

                    Box(modifier = Modifier.width(10.dp))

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

            // The dialog exists only while showDialog is true. Dismissing it sets the flag false,
            // which removes it.
            if (showDialog.value) {
                Box(modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp)
                    .background(Color.Transparent),
                    contentAlignment = Alignment.BottomCenter) {

                    // 弹框
                    Dialog(onDismissRequest = remember(showDialog) { planDialogDismiss(showDialog) }) {

                        PlanDetailDialogContent(
                            currentTransactionRate = currentTransactionRate,
                            showDialog = showDialog,
                            currentChangeRate = currentChangeRate,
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
            // This reruns each time countryMoney changes, syncing countryMoneyState to the new
            // value.
            planDetailEffect(countryMoney, countryMoneyState)
        }
    }
}
