/*
 * Shows the empty state for a plan's detail list and a dialog for adding one overhead entry made
 * of a name, a spend amount and a quantity. PlanDetailEmpty keeps four remembered state holders,
 * for dialog visibility, name, spend text and quantity, and both the main column and the dialog
 * read and write them. The dialog's Add button reads them, hands the parsed values to the view
 * model's createPlanDetail together with that view model's own planId, then closes the dialog and
 * resets all four. Preview functions below render this screen and sample PlanDetail data.
 */
package com.lorvator.rateswapper.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.model.Country
import com.lorvator.rateswapper.model.PlanDetailViewModel
import android.annotation.SuppressLint
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.tooling.preview.Preview
import com.lorvator.rateswapper.data.PlanDetail
import com.lorvator.rateswapper.model.PlanDetailUiState

@Composable
fun PlanDetailEmpty(noPlansIconRes: Int, modifier: Modifier = Modifier, viewModel: PlanDetailViewModel = hiltViewModel(), country: Country = Country.USA) {
    // Each holder is created with remember, so it keeps its value across recompositions of
    // PlanDetailEmpty but starts over when the composable leaves composition; nothing here saves
    // it across configuration changes.
    val showDialogState = remember {
        mutableStateOf(false)
    }
    val overheadName = remember {
        mutableStateOf("")
    }
    // Spend is kept as raw text rather than a number, so partial input such as "12." or "" can be
    // typed freely; it is parsed only when Add is tapped.
    val overheadSpend = remember {
        mutableStateOf("")
    }
    // Quantity starts at 1 and goes back to 1 after each Add; the minus button never takes it
    // lower, while the plus button adds 1 with no upper limit in this code.
    val quantity = remember {
        mutableStateOf(1)
    }
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // noPlansIconRes is a drawable resource id supplied by the caller; the preview passes
            // img_nolist.
            Image(painterResource(noPlansIconRes), contentDescription = "no task image", modifier = Modifier.size(180.dp))
            Box(modifier = Modifier.height(40.dp))
            Text("No content", style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(400), fontFamily = FontFamily(Font(R.font.retroica))))
            Text("Go and add travel budget", style = TextStyle(color = Color(0x66000000), fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = FontFamily(Font(R.font.retroica))))
            // This weighted spacer takes all the height the other children leave, which pushes the
            // add row down to the bottom edge of the padded column.
            Box(modifier = Modifier.weight(1f))
            // Tapping anywhere on this 66dp row sets showDialogState, and the recomposition that
            // follows composes the dialog block below.
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(66.dp)
                .background(color = Color(0x1F000000), shape = RoundedCornerShape(30.dp))
                .clickable {
                    showDialogState.value = true
                }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.drawable.ic_add), contentDescription = "add")
                Box(modifier = Modifier.width(10.dp))
                Text("Adding overhead", style = TextStyle(color = Color(0xFF000000), fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.retroica))))
            }
        }
        // The dialog is composed only while showDialogState is true. Dialog calls onDismissRequest
        // on back press or a tap outside, and that only hides it, so the typed name, spend and
        // quantity are still there at the next opening.
        if (showDialogState.value) {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp)
                    .background(Color.Transparent),
                contentAlignment = Alignment.BottomCenter
            ) {
                Dialog(
                    onDismissRequest = {
                        showDialogState.value = false
                    }
                ) {
                    Box(contentAlignment = Alignment.BottomCenter) {
                        // The card has a fixed 308dp height, and the weighted spacer further down
                        // takes whatever the fields leave, so the bottom button sits at the card's
                        // lower edge.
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
                                Text("Overhead Name", style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = FontFamily(Font(R.font.retroica))))
                            }
                            // Free text: every keystroke replaces overheadName. Whether it is
                            // empty decides both the Add button's colour and whether Add creates
                            // anything.
                            TextField(
                                value = overheadName.value,
                                onValueChange = {
                                    overheadName.value = it
                                },
                                modifier = Modifier.background(color = Color(0x66000000), shape = RoundedCornerShape(30.dp)),
                                placeholder = {
                                    Text("125,797.00", style = TextStyle(color = Color(0x66FFFFFF), fontSize = 24.sp, fontWeight = FontWeight(400), fontFamily = FontFamily(Font(R.font.retroica))))
                                },
                                singleLine = true,
                                colors = TextFieldDefaults.textFieldColors(
                                    containerColor = Color(0xFFF4F4F4),
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent
                                )
                            )
                            Row(
                                modifier = Modifier.padding(top = 20.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Column(verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
                                    Text("Spend", style = TextStyle(fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.retroica)), color = Color(0xFF000000)))
                                    Row(modifier = Modifier.width(162.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                                        // KeyboardType.Number only asks the soft keyboard for
                                        // digits and does not filter what reaches onValueChange,
                                        // so pasted or hardware-typed text can still contain
                                        // letters; the Add handler tolerates such input.
                                        // weight(1f) gives the field whatever the 162dp row leaves
                                        // after the currency text.
                                        TextField(
                                            value = overheadSpend.value,
                                            onValueChange = {
                                                overheadSpend.value = it
                                            },
                                            modifier = Modifier
                                                .background(
                                                    color = Color(0xE6000000),
                                                    shape = RoundedCornerShape(30.dp)
                                                )
                                                .weight(1f),
                                            placeholder = {
                                                Text("125,797.00", style = TextStyle(color = Color(0x66FFFFFF), fontSize = 24.sp, fontWeight = FontWeight(400), fontFamily = FontFamily(Font(R.font.retroica))))
                                            },
                                            singleLine = true,
                                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                            colors = TextFieldDefaults.textFieldColors(
                                                containerColor = Color(0xFFF4F4F4),
                                                focusedIndicatorColor = Color.Transparent,
                                                unfocusedIndicatorColor = Color.Transparent
                                            )
                                        )
                                        // The currency label comes from country.resMoneyId.
                                        // country defaults to Country.USA and is a plain parameter
                                        // here, not read from the view model.
                                        Text(stringResource(id = country.resMoneyId), style = TextStyle(color = Color(0xFF000000), fontSize = 24.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                                    }
                                    Box(modifier = Modifier.weight(1f))
                                    Text("Number", style = TextStyle(color = Color(0xFF000000), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                                    Row(
                                        modifier = Modifier
                                            .height(54.dp)
                                            .width(160.dp)
                                            .background(color = Color(0xFFF4F4F4), shape = RoundedCornerShape(10.dp)),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Tapping minus at 1 does nothing, so quantity stays at
                                        // least 1: for example 3 goes to 2, then 1, then stays at
                                        // 1.
                                        Box(modifier = Modifier
                                            .size(30.dp)
                                            .clickable {
                                                if (quantity.value > 1) {
                                                    quantity.value--
                                                }
                                            }, contentAlignment = Alignment.Center) {
                                            // The grey text shows that minus is inactive at the
                                            // lower bound; the same quantity.value > 1 test guards
                                            // the click above.
                                            Text("-", style = TextStyle(color = if (quantity.value > 1) Color(0xFF000000) else {
                                                Color(0x66000000)
                                            }, fontSize = 24.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                                        }
                                        Text(quantity.value.toString(), style = TextStyle(color = Color(0xFF000000), fontSize = 24.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                                        Box(modifier = Modifier
                                            .size(30.dp)
                                            .clickable {
                                                // Each tap adds exactly 1, with no cap.
                                                quantity.value++
                                            }, contentAlignment = Alignment.Center) {
                                            Text("+", style = TextStyle(color = Color(0xFF000000), fontSize = 24.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                                        }
                                    }
                                }
                                Box(modifier = Modifier.weight(1f))
                                // The Add button is 96dp wide and as tall as its row. Its
                                // background colour follows the same non-empty-name test as its
                                // click handler.
                                Box(modifier = Modifier
                                    .width(96.dp)
                                    .fillMaxHeight()
                                    .clickable {
                                        // Only an empty name is refused, so a name made only of
                                        // spaces still counts as valid. Thousands separators, as
                                        // in the placeholder, are dropped; spend that still does
                                        // not parse as a Double falls back to 0.0, and the price
                                        // keeps the whole part: "1,212.5" gives 1212, "" gives 0.
                                        if (overheadName.value.length > 0) {
                                            // planId is read from the same view model that
                                            // receives the call. Double.toInt truncates toward
                                            // zero and saturates, so "99.99" gives 99, "-5.7"
                                            // gives -5 and "1e20" gives Int.MAX_VALUE.
                                            viewModel.createPlanDetail(viewModel.planId, quantity.value, (overheadSpend.value.replace(",", "").toDoubleOrNull() ?: 0.0).toInt(), overheadName.value)
                                        }
                                        // These resets run after createPlanDetail has read the
                                        // values. They also run when the name is empty, so tapping
                                        // Add with no name just closes the dialog and clears the
                                        // form.
                                        showDialogState.value = false
                                        overheadName.value = ""
                                        overheadSpend.value = ""
                                        quantity.value = 1
                                    }
                                    .background(
                                        color = if (overheadName.value.length > 0) {
                                            // Green appears only when the name is non-empty, which
                                            // is the one case in which Add creates an entry.
                                            Color(0xFF25B785)
                                        } else {
                                            Color(0xFFF4F4F4)
                                        },
                                        shape = RoundedCornerShape(20.dp)
                                    ), contentAlignment = Alignment.Center
                                ) {
                                    Text("Add", style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 24.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                                }
                            }
                            Box(modifier = Modifier.weight(1f))
                            // This bottom button closes the dialog without creating anything,
                            // whatever its label says.
                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .height(66.dp)
                                .clickable {
                                    // Only the name is cleared here; spend and quantity keep what
                                    // was typed until the next Add resets them.
                                    showDialogState.value = false
                                    overheadName.value = ""
                                }
                                .background(color = Color(0xFF000000), shape = RoundedCornerShape(30.dp)), contentAlignment = Alignment.Center) {
                                Text("Go to add budget", style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 24.sp, fontFamily = FontFamily(Font(R.font.retroica))))
                            }
                        }
                    }
                }
            }
        }
    }
}

@SuppressLint("LocalContextGetResourceValueCall")
@Preview(showBackground = true)
@Composable
fun PlanDetailPreView() {
}

@Preview(showBackground = true)
@Composable
fun PlanDetailEmptyPreview() {
    // Renders the empty state with img_nolist and uses the parameter defaults for the view model
    // and the country.
    PlanDetailEmpty(R.drawable.img_nolist)
}

@Preview(showBackground = true)
@Composable
fun PlanDetailItemPreview(){
    // Shows PlanDetailItem for one sample detail with count 2 and perPrice 300, passing an empty
    // trailing lambda.
    PlanDetailItem(
        planDetail = PlanDetail(
            title = "吃饭",
            count = 2,
            perPrice = 300,
            detailId = "123",
            planId = "123"
        )
    ) {
    }

}
@Preview(showBackground = true)
@Composable
fun PlanDetailContentPreview() {
    // Shows PlanDetailContent with loading false, three identical sample details, img_nolist as
    // the positional icon argument, and no-op refresh and back callbacks.
    PlanDetailContent(
        loading = false,
        planDetails = listOf(
            PlanDetail(
                title = "吃饭",
                count = 2,
                perPrice = 300,
                detailId = "123",
                planId = "123"
            ),
            PlanDetail(
                title = "吃饭",
                count = 2,
                perPrice = 300,
                detailId = "123",
                planId = "123"
            ),
            PlanDetail(
                title = "吃饭",
                count = 2,
                perPrice = 300,
                detailId = "123",
                planId = "123"
            )
        ),
        R.drawable.img_nolist,
        onRefresh = { },
        onBack = {}
    )
}

private fun getSharedValue(state: State<Int>): Int {
    return state.value
}

private fun getDetailData(state: State<PlanDetailUiState>): PlanDetailUiState {
    return state.value
}

private fun setCountryMoney(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun getOverheadName(state: MutableState<String>): String {
    return state.value
}

private fun setOverheadName(state: MutableState<String>, value: String) {
    state.value = value
}

private fun getOverheadSpend(state: MutableState<String>): String {
    return state.value
}

private fun setOverheadSpend(state: MutableState<String>, value: String) {
    state.value = value
}

private fun getQuantity(state: MutableState<Int>): Int {
    return state.value
}

private fun setQuantity(state: MutableState<Int>, value: Int) {
    state.value = value
}
