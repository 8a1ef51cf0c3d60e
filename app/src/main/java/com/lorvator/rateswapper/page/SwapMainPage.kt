/*
 * Builds the single screen of a currency converter: the user picks a source and a target country,
 * types an amount on an on-screen keypad, and presses a compute button that scales the amount by
 * the ratio of the two countries' rates. All screen state lives in remembered Compose state inside
 * SwapMainPage. Keypad lambdas write to it, and the bottom-sheet country list writes the country
 * that the last "choose" tap asked for. The file also holds a reusable country row, an empty
 * shadowed card, and SelfWebView, which wraps an Android WebView. SelfWebView reports progress and
 * errors through callbacks, opens links that are not http(s) in other apps, and turns the back key
 * into web history navigation.
 */
package com.lorvator.rateswapper.page

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.model.Country
import com.lorvator.rateswapper.ui.theme.color_bg_white
import com.lorvator.rateswapper.widget.ImgButton
import com.lorvator.rateswapper.widget.NumberButton
import com.lorvator.rateswapper.widget.SymbolButton
import kotlinx.coroutines.launch

/**
 * BottomSheetScaffold and rememberBottomSheetScaffoldState are experimental Material 3 APIs, so
 * the opt-in is required for this function to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwapMainPage() {
    // Order here is the order rows appear in the country picker sheet; every entry must supply the
    // flag, country-name and money-name resources the UI reads.
    val countrys = arrayOf(
        Country.Australia, Country.Myanmar, Country.Mexico, Country.Malaysia, Country.Norway,
        Country.NewZealand, Country.Philippines, Country.Singapore, Country.Thai, Country.Vietnam,
        Country.Egypt, Country.China, Country.EU, Country.UK, Country.HongKong,
        Country.Indonesia, Country.India, Country.Japan, Country.USA, Country.SouthKorea
    )
    // Scope for the sheet's suspend expand/partialExpand calls, which cannot run directly inside
    // click lambdas.
    val scope = rememberCoroutineScope()
    val state = rememberBottomSheetScaffoldState()
    // Defaults shown before the user picks anything: China as source, USA as target.
    var sourceCountry by remember { mutableStateOf(Country.China) }
    var targetCountry by remember { mutableStateOf(Country.USA) }
    // Typed amount kept as a digit string; the keypad only appends digits, so it holds no sign or
    // decimal point.
    var text by remember { mutableStateOf("") }
    // Last computed amount as Float.toString output, for example "20.0"; empty means nothing
    // computed yet and displays as "0".
    var result by remember { mutableStateOf("") }
    // Tells the shared country list which side a pick updates: true after the source "choose" tap,
    // false after the target one.
    var isClickSource by remember { mutableStateOf(false) }
    var isShowCard by remember { mutableStateOf(false) }
    var isWebViewVisible by remember { mutableStateOf(false) }
    // With sheetPeekHeight of 1.dp the sheet is practically hidden when partially expanded, so
    // partialExpand acts as "close" and expand as "open" throughout this screen.
    BottomSheetScaffold(
        sheetContent = {
            Row(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back arrow closes the sheet without changing either country.
                Image(
                    modifier = Modifier
                        .weight(1f)
                        .padding(10.dp)
                        .clickable {
                            scope.launch {
                                state.bottomSheetState.partialExpand()
                            }
                        },
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "back"
                )
                // Weights 1:4:1 with the trailing Spacer make the title column symmetric, so the
                // centered text sits in the middle of the bar.
                Text(
                    modifier = Modifier
                        .weight(4f),
                    text = "Currency",
                    fontSize = 18.sp,
                    fontFamily = FontFamily(
                        Font(resId = R.font.retroica,)
                    ),
                    textAlign = TextAlign.Center,
                )
                // Empty weight-1 slot that mirrors the back arrow's width.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
            }
            LazyColumn {
                // One row per country. A tap stores the item on the side chosen by isClickSource
                // and then closes the sheet.
                items(countrys) { item ->
                    CountryRow(item = item) {
                        // isClickSource is left as it was after the pick, so it is only meaningful
                        // because every path that opens the sheet sets it first.
                        if (isClickSource) {
                            sourceCountry = item
                        } else {
                            targetCountry = item
                        }
                        scope.launch {
                            state.bottomSheetState.partialExpand()
                        }
                    }
                }
            }
        },
        scaffoldState = state,
        sheetPeekHeight = 1.dp,
        content = {
            Column(
                modifier = Modifier
                    .background(color_bg_white),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Black rounded panel with weight 1 takes all height left in the outer column.
                // Inside it, the white display area is sized first, and the four keypad rows split
                // the remainder equally.
                Column(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp)
                        .fillMaxWidth()
                        .weight(1f)
                        .background(Color.Black, RoundedCornerShape(30.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // White display card takes 0.53 of the black panel's height; the keypad rows
                    // are weighted and get what is left.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.53f)
                            .background(Color.White, RoundedCornerShape(30.dp)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Source header: flag, dimmed country name, then the button that opens the
                        // picker for the source side.
                        Row(
                            modifier = Modifier
                                .width(258.dp)
                                .height(44.dp)
                                .padding(start = 20.dp, top = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(
                                10.dp,
                                Alignment.Start
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                modifier = Modifier
                                    .size(32.dp, 24.dp)
                                    .clip(RoundedCornerShape(6.dp)),
                                painter = painterResource(sourceCountry.resFlagId),
                                contentDescription = "flag"
                            )
                            Text(
                                modifier = Modifier.alpha(0.2f),
                                text = stringResource(id = sourceCountry.resCountryId),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(resId = R.font.retroica,)
                                ),
                            )
                            // Setting isClickSource to true before expanding makes the next list
                            // pick update sourceCountry.
                            Image(
                                modifier = Modifier
                                    .clickable(
                                        onClick = {
                                            isClickSource = true
                                            scope.launch {
                                                state.bottomSheetState.expand()
                                            }
                                        }
                                    )
                                    .size(48.dp),
                                painter = painterResource(R.drawable.ic_change_currency),
                                contentDescription = "choose"
                            )
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Name of the source currency, read from the country's resMoneyId
                            // string.
                            Text(
                                text = stringResource(id = sourceCountry.resMoneyId),
                                fontFamily = FontFamily(
                                    Font(resId = R.font.retroica,)
                                ),
                                style = TextStyle(
                                    fontWeight = FontWeight(400),
                                    color = Color(0xFF000000),
                                    textAlign = TextAlign.Center,
                                    fontSize = 16.sp,
                                    lineHeight = 32.sp,
                                )
                            )
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Typed amount. When empty, a placeholder "0" is shown at 0.2 alpha.
                            // Tapping the number clears the input but leaves result as it is.
                            Text(
                                modifier = Modifier
                                    .alpha(if(text.isEmpty()) 0.2f else 1f)
                                    .clickable {
                                        // Clearing makes the display fall back to the dimmed "0"
                                        // placeholder.
                                        text = ""
                                    },
                                text = text.ifEmpty { "0" },
                                fontFamily = FontFamily(
                                    Font(resId = R.font.retroica,)
                                ),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = TextStyle(
                                    fontWeight = FontWeight(400),
                                    color = Color(0xFF000000),
                                    textAlign = TextAlign.Center,
                                    fontSize = 50.sp,
                                )
                            )
                        }
                        // Swaps source and target through a temporary. result is not recomputed
                        // here, so the shown result stays until the compute button is pressed
                        // again.
                        Image(
                            painter = painterResource(R.drawable.img_change),
                            contentDescription = "change",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 40.dp, end = 40.dp)
                                .clickable(
                                    indication = null,
                                    interactionSource = remember {
                                        // An explicit interaction source is needed when indication
                                        // is passed as null (no ripple); remember keeps the same
                                        // instance across recompositions.
                                        MutableInteractionSource()
                                    },
                                    onClick = {
                                        val tempCountry = targetCountry
                                        targetCountry = sourceCountry
                                        sourceCountry = tempCountry
                                    }
                                )
                        )
                        // Target currency name, mirroring the source label above the input.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(id = targetCountry.resMoneyId),
                                fontFamily = FontFamily(
                                    Font(resId = R.font.retroica,)
                                ),
                                style = TextStyle(
                                    fontWeight = FontWeight(400),
                                    color = Color(0xFF000000),
                                    textAlign = TextAlign.Center,
                                    fontSize = 16.sp,
                                    lineHeight = 32.sp,
                                )
                            )
                        }
                        // Converted amount. One line with ellipsis, because Float.toString can
                        // give long text such as "1.2345678E7".
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Empty result displays "0", so the screen reads 0 to 0 before the
                            // first computation.
                            Text(
                                text = result.ifEmpty { "0" },
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = TextStyle(
                                    fontFamily = FontFamily(
                                        Font(resId = R.font.retroica,)
                                    ),
                                    fontWeight = FontWeight(400),
                                    color = Color(0xFF000000),
                                    textAlign = TextAlign.Justify,
                                    fontSize = 50.sp,
                                )
                            )
                        }
                        // Target header, placed at the bottom end of the card and mirrored: choose
                        // button, dimmed name, flag.
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.BottomEnd
                        ) {
                            // Same fixed 258.dp width as the source row, with spacing aligned to
                            // the end so the items hug the right edge.
                            Row(
                                modifier = Modifier
                                    .width(258.dp)
                                    .height(44.dp)
                                    .padding(top = 10.dp, end = 10.dp),
                                horizontalArrangement = Arrangement.spacedBy(
                                    10.dp,
                                    Alignment.End
                                ),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Setting isClickSource to false before expanding makes the next
                                // list pick update targetCountry.
                                Image(
                                    modifier = Modifier
                                        .clickable(
                                            onClick = {
                                                isClickSource = false
                                                scope.launch {
                                                    state.bottomSheetState.expand()
                                                }
                                            },
                                        )
                                        .size(48.dp),
                                    painter = painterResource(R.drawable.ic_change_currency),
                                    contentDescription = "choose"
                                )
                                // Target country name, dimmed like the source name.
                                Text(
                                    modifier = Modifier.alpha(0.2f),
                                    text = stringResource(id = targetCountry.resCountryId),
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(
                                        Font(resId = R.font.retroica,)
                                    ),
                                )
                                // Target flag, clipped to the same rounded shape as the source
                                // flag.
                                Image(
                                    modifier = Modifier
                                        .size(32.dp, 24.dp)
                                        .clip(RoundedCornerShape(6.dp)),
                                    painter = painterResource(targetCountry.resFlagId),
                                    contentDescription = "flag"
                                )
                            }
                        }
                    }
                    // First keypad row. Each digit button appends its own character to text; there
                    // is no length limit, and long input is cut off visually by the display's
                    // ellipsis.
                    Row(
                        modifier = Modifier
                            .weight(1f),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Appending means pressing 7 then 8 gives "78".
                        NumberButton(modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(), text = "7", fontSize = 30.sp, onClick = {
                            text += "7"
                        })
                        NumberButton(modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(), text = "8", fontSize = 30.sp, onClick = {
                            text += "8"
                        })
                        NumberButton(modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(), text = "9", fontSize = 30.sp, onClick = {
                            text += "9"
                        })
                    }
                    // Second keypad row, digits 4 to 6, same append rule.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        NumberButton(modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(), text = "4", fontSize = 30.sp, onClick = {
                            text += "4"
                        })
                        NumberButton(modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(), text = "5", fontSize = 30.sp, onClick = {
                            text += "5"
                        })
                        NumberButton(modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(), text = "6", fontSize = 30.sp, onClick = {
                            text += "6"
                        })
                    }
                    // Third keypad row, digits 1 to 3, same append rule.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        NumberButton(modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(), text = "1", fontSize = 30.sp, onClick = {
                            text += "1"
                        })
                        NumberButton(modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(), text = "2", fontSize = 30.sp, onClick = {
                            text += "2"
                        })
                        NumberButton(modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(), text = "3", fontSize = 30.sp, onClick = {
                            text += "3"
                        })
                    }
                    // Bottom row is padded, unlike the digit rows above, and its three buttons use
                    // weights 0.8, 1 and 0.8, so the C key is widest.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 10.dp, end = 10.dp, bottom = 20.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Zero is appended like any digit, so leading zeros such as "007" are kept
                        // in text.
                        NumberButton(modifier = Modifier
                            .weight(0.8f)
                            .fillMaxHeight(), text = "0", fontSize = 30.sp, onClick = {
                            text += "0"
                        })
                        // C resets both input and result, unlike tapping the input display, which
                        // resets only the input.
                        SymbolButton(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            text = "C",
                            fontSize = 30.sp, backgroundColor = Color(0xFFF5B12E),
                            onClick = {
                                text = ""
                                result = ""
                            }
                        )
                        // Compute button. An empty input is first replaced by "0" so toFloat has a
                        // parseable value. The result is the amount times targetRate / sourceRate,
                        // with the division ordered by which rate is larger. Example: source rate
                        // 2 and target rate 8 takes the else branch, 5 * (8 / 2) = 20.0. Swapping
                        // the rates takes the first branch, 5 / (8 / 2) = 1.25.
                        ImgButton(
                            modifier = Modifier
                                .weight(0.8f)
                                .fillMaxHeight(),
                            onClick = {
                                text = text.ifEmpty {
                                    "0"
                                }
                                val sourceCovertRate = sourceCountry.coverTargetRate()
                                val targetCovertRate = targetCountry.coverTargetRate()
                                result = if (sourceCovertRate > targetCovertRate) {
                                    (text.toFloat() / (sourceCovertRate / targetCovertRate)).toString()
                                } else {
                                    (text.toFloat() * (targetCovertRate / sourceCovertRate)).toString()
                                }
                            }
                        )
                    }
                }
            }
            AnimatedVisibility(
                visible = isShowCard,
                enter = scaleIn(),
                exit = scaleOut()
            ) {
                // Card shown at 80% width while isShowCard is true, with scale-in and scale-out
                // animations.
                CardView(
                    modifiers = Modifier
                        .fillMaxWidth(0.8f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(30.dp))
                )
                // Close icon hides the card and, in the same click, makes the full-screen web view
                // visible.
                IconButton(
                    onClick = {
                        isShowCard = false
                        isWebViewVisible = true
                    }
                ) {
                    // Standard clear icon; its content description gives the button its
                    // accessibility label.
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = "Close"
                    )
                }
            }
            AnimatedVisibility(
                modifier = Modifier.fillMaxSize(),
                visible = isWebViewVisible,
                content = {
                    SelfWebView(
                        modifier = Modifier
                            .fillMaxSize(),
                        url = "https://web.example",
                        onBack = {
                            isWebViewVisible = false
                        }
                    )
                }
            )
        }
    )
}

/**
 * Returns the current value of the given string state.
 */
internal fun getText(state: MutableState<String>): String {
    return state.value
}

/**
 * Replaces the given string state's value, which recomposes any reader of that state.
 */
internal fun setText(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Same write as setText, applied to whatever state is passed as the result holder.
 */
internal fun setResult(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * One picker entry: flag, country name and currency name with weights 1:4:1.5. The click handler
 * is supplied by the caller.
 */
@Composable
fun CountryRow(item: Country, clickEvent: () -> Unit) {
    // clickable comes before padding in the modifier chain, so the padded margin also responds to
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                clickEvent()
            }
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fixed 54x40 flag with rounded clipping; the weight then sets its share of the row width.
        Image(
            modifier = Modifier
                .size(54.dp, 40.dp)
                .clip(RoundedCornerShape(8.dp))
                .weight(1f),
            painter = painterResource(item.resFlagId),
            contentDescription = "flag"
        )
        // Country name fills the widest slot and is left-aligned.
        Text(
            modifier = Modifier
                .padding(10.dp)
                .weight(4f),
            text = stringResource(id = item.resCountryId),
            fontSize = 14.sp,
            fontFamily = FontFamily(
                Font(resId = R.font.retroica,)
            ),
            textAlign = TextAlign.Start,
        )
        // Currency name in a larger font, centered in its slot.
        Text(
            modifier = Modifier
                .padding(10.dp)
                .weight(1.5f),
            text = stringResource(id = item.resMoneyId),
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center,
            fontSize = 20.sp,
            fontFamily = FontFamily(
                Font(resId = R.font.retroica,)
            ),
        )
    }
}

/**
 * White rounded card with a 15.dp gray shadow and an empty content slot; the caller's modifier is
 * applied before the shadow.
 */
@Composable
fun CardView(modifiers: Modifier) {
    // contentColor equals containerColor, so any content placed in the card would draw white on
    // white.
    Card(
        modifier = modifiers
            .shadow(
                elevation = 15.dp,
                ambientColor = Color.Gray,
            ),
        shape = RoundedCornerShape(30.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
            contentColor = Color.White
        ),
        content = {}
    )
}

/**
 * The lint warning is suppressed because the default initSettings turns JavaScript on.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SelfWebView(
    modifier: Modifier = Modifier,
    url: String,
    onBack: (webView: WebView) -> Unit,
    onProgressChange: ((progress: Int) -> Unit) = {},
    initSettings: ((webSettings: WebSettings) -> Unit) = {
        it.apply {
            // 开启DOM
            domStorageEnabled = true
            // 开启JS
            javaScriptEnabled = true
        }
    },
    onReceivedError: ((error: WebResourceError) -> Unit) = {

    }
) {
    // Forwards each loading progress value to onProgressChange, then lets the base class run.
    val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            onProgressChange.invoke(newProgress)
            super.onProgressChanged(view, newProgress)
        }
    }
    // Progress protocol for callers: -1 when a page starts, intermediate values from the chrome
    // client, and 100 when it finishes.
    val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            onProgressChange.invoke(-1)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onProgressChange.invoke(100)
        }

        // Returning true stops the WebView from loading the URL itself. http and https links fall
        // through to the default handling, and any other scheme is handed to the system as a VIEW
        // intent.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A missing request or URL returns false, which lets the WebView load normally.
            val urlString = request?.url?.toString() ?: return false
            try {
                if ((urlString.startsWith("http://") || urlString.startsWith("https://")).not()) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString)).also {
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // Starting an activity from the application context rather than an Activity
                    // requires FLAG_ACTIVITY_NEW_TASK, which is why it is added above.
                    view?.context?.applicationContext?.startActivity(intent)
                    return true
                }
            } catch (e: Exception) {
                // Any failure, for example no app able to handle the scheme, is swallowed, and the
                // URL is still marked as handled so the WebView does not try to load it.
                return true
            }
            // http(s) URLs reach the base implementation, which by default leaves loading to the
            // WebView.
            return super.shouldOverrideUrlLoading(view, request)
        }

        // The base handler runs first, then the caller's error callback receives the
        // WebResourceError.
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError
        ) {
            // Keeps the WebViewClient default behavior before notifying the caller.
            super.onReceivedError(view, request, error)
            onReceivedError.invoke(error)
        }
    }

    // 创建一个WebView对象
    var webView: WebView? by remember { mutableStateOf(null) }
    // BackHandler lambdas are not suspend functions, so this scope carries the back logic.
    val coroutineScope = rememberCoroutineScope()
    // factory runs only when the view is first created. The clients, settings and the loadUrl call
    // apply once, so a later change to url or to the callbacks does not reach the existing
    // WebView.
    AndroidView(
        // 创建WebView并实现自己的WebViewClient和WebChromeClient
        factory = {
            WebView(it).apply {
                // this. is needed because the local vals share the property names; without it the
                // assignment would target the locals.
                this.webViewClient = webViewClient
                this.webChromeClient = webChromeClient
                // Settings are applied before loadUrl so that JavaScript and DOM storage are
                // already on for the first page.
                initSettings(this.settings)
                // Publishes the created view to the remembered state so BackHandler can reach it.
                webView = this
                // 加载Url
                loadUrl(url)
            }
        },
        modifier = modifier
    )
    // While this composable is in composition it takes the system back press, so back first walks
    // the web history.
    BackHandler {
        // 监听虚拟返回键
        coroutineScope.launch {
            // Goes back in the page history while there is one; only when it is exhausted is
            // onBack called.
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                // If the view has not been created yet, the launch returns and onBack is not
                // called.
                onBack.invoke(webView ?: return@launch)
            }
        }
    }
}

/**
 * Design-time preview that renders the whole converter screen.
 */
@Preview
@Composable
fun PreviewMain() {
    // Renders with the same default countries and empty input as at runtime.
    SwapMainPage()
}
