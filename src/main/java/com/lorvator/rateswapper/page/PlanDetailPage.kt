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
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanDetailPage(
    userMessage: Int,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    viewModel: PlanDetailViewModel = hiltViewModel<PlanDetailViewModel>(),
    planViewModel: PlanViewModel = hiltViewModel<PlanViewModel>(),
    indexModel: IndexViewModel = hiltViewModel<IndexViewModel>()) {

    // Order matters: the selected currency is kept as a position in this array, so reordering or
    // inserting entries changes which currency a stored index means.
    val toggleList = arrayOf(Country.Australia, Country.Myanmar, Country.Mexico, Country.Malaysia, Country.Norway, Country.NewZealand,
    Country.Philippines, Country.Singapore, Country.Thai, Country.Vietnam, Country.Egypt, Country.China, Country.EU, Country.UK, Country.HongKong, Country.Indonesia, Country.India, Country.Japan,  Country.USA, Country.SouthKorea)

    indexModel.sharedValue.collectAsStateWithLifecycle()
    val detailData by viewModel.uiState.collectAsStateWithLifecycle()

    val scaffoldState = rememberBottomSheetScaffoldState()
    val scope = rememberCoroutineScope()

    // Initialised from viewModel.country only on first composition; later changes to
    // viewModel.country are not picked up, and afterwards only a sheet tap changes it.
    var countryMoney by remember { mutableIntStateOf(viewModel.country)}

    // Peek height 0 keeps the currency sheet fully out of view whenever it is collapsed.
    BottomSheetScaffold(
        sheetContent = {

            Row(
                modifier = Modifier
                    .height(56.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Closes the sheet without changing the selected currency.
                Image(
                    modifier = Modifier
                        .weight(1f)
                        .padding(10.dp)
                        .clickable { scope.launch { scaffoldState.bottomSheetState.hide() } },
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "back",
                )
                Text(
                    "Currency",
                    fontSize = 18.sp,
                    modifier = Modifier.weight(4f),
                    textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(R.font.retroica))
                )
                // Matches the back icon's weight of 1, so the 1/4/1 split keeps the title centred
                // in the row.
                Spacer(Modifier.weight(1f))
            }

            LazyColumn {
                // Items are keyed by position, which is what countryMoney stores.
                items(toggleList.size) { index ->
                    Text(
                        text = toggleList[index].name,
                        fontSize = 18.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp)
                            .clickable {
                                // Pick the currency shown for the plan and close the sheet
                                countryMoney = index
                                // Reloads the plan so its figures reflect the newly picked
                                // currency.
                                planViewModel.loadPlansByDetail(viewModel.planId)
                                scope.launch { scaffoldState.bottomSheetState.hide() }
                            }
                    )
                }
            }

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
                            .size(86.dp).clickable {
                                // Edits the shared object in place, then sets it again so
                                // IndexViewModel receives the status filter reset to 0.
                                val homeData = indexModel.sharedValue.value
                                homeData.filterByStatus = 0
                                indexModel.setData(homeData)
                                // Navigation runs first; the count reset and plan reload follow on
                                // the view models after the page has been left.
                                onBack()
                                viewModel.resetCountForList()
                                planViewModel.loadPlansByDetail(viewModel.planId)

                            },

                        painter = painterResource(R.drawable.ic_back_w),
                        contentDescription = "image",
                    )
                    Text(text = viewModel.title.toString(), style =  TextStyle(
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.retroica)),
                        fontWeight = FontWeight(400)
                    ))

                }
                // weight(1f) gives the list all the height left below the header row.
                Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart){

                    PlanDetailContent(items=detailData.items, errorImg = R.drawable.img_nolist,
                        country = countryMoney,
                        loading = detailData.isLoading, onEndReached = {
                            viewModel.loadNextPage()
                        },

                        scaffoldState=scaffoldState, onMinusClick = {
                            onBack()
                    })

                }
            }
        }

    )

    // Store the plan's total (price times count per item) before leaving
    BackHandler(enabled = true) {
        // Int arithmetic wraps silently on overflow. Example: counts 2 and 3 at prices 50 and 10
        // give 2*50 + 3*10 = 130.
        var total: Int=0
        // Reads uiState.value directly, so the total uses the items at the moment back is pressed.
        // An empty list gives a total of 0.
        viewModel.uiState.value.items.forEach {
            val eachCount = it.countForList
            val eachPrice = it.perPriceForList
            total+=(eachCount*eachPrice)
        }
        // The summary is stored as a string, e.g. "130".
        planViewModel.updateSummary(viewModel.planId, total.toString())
        onBack()

    }
}
