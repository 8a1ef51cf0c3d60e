package com.lorvator.rateswapper.page

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.model.IndexViewModel
import com.lorvator.rateswapper.util.TodoNavigationActions

/**
 * 主页面，包含顶部导航栏、底部导航栏、设置卡片和WebView。
 *
 * @param controller 导航控制器
 * @param model 索引视图模型
 */
@Composable
fun MainPage(
    controller: NavHostController = rememberNavController(),
    model: IndexViewModel = hiltViewModel(),
) {
    // collected so the page recomposes when the shared value changes
    val currentPageIndex = model.sharedValue.collectAsState()
    // remember has no key, so sharedValue is read only on first composition. Later changes to
    // sharedValue from elsewhere recompose the page but do not move currentIndex; only the tab
    // taps below change it.
    val currentIndex = remember { mutableIntStateOf(model.sharedValue.value) }
    // Runs on every recomposition of MainPage, so it logs the index each time any state read here
    // changes.
    Log.e("TAG", "MainPage: ${currentIndex.intValue}")
    val isShowCard = remember { mutableStateOf(false) }
    val isWebViewVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
    val actions = remember(controller) {
        TodoNavigationActions(controller)
    }
    //顶部，底部固定的界面
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(start = 20.dp, end = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title uses the bundled retroica font resource, the same family as the tab
                // labels.
                Text(
                    "RateSwapper",
                    style = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = 24.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.retroica)),
                        letterSpacing = 0.48.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 17.56.sp
                    )
                )
                // The same button both opens and closes the card. With isShowCard false it shows
                // the settings-dot icon; after a tap it is true and shows the close icon.
                val icon: Int =
                    if (!isShowCard.value) R.drawable.ic_home_settings_dot else R.drawable.ic_close
                // Padding comes before background, so the white circle is drawn in the 32 by 32 dp
                // area left after removing 12 dp from the 44 dp width. The tap target is that same
                // inner area.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "setting btn",
                    modifier = Modifier
                        .width(44.dp)
                        .height(32.dp)
                        .padding(end = 12.dp)
                        .background(color = Color.White, shape = CircleShape)
                        .clickable(
                            onClick = { isShowCard.value = !isShowCard.value }
                        ),
                )
            }

        },
        bottomBar = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .background(Color.White, shape = RoundedCornerShape(58.dp))
            ) {
                // The Row's 80 dp height minus 10 dp vertical padding on each side leaves a 60 dp
                // pill. The clip before clickable keeps the press ripple inside the rounded shape.
                Box(
                    modifier = Modifier
                        .background(
                            if (currentIndex.intValue == 0) Color(0xFF25B785) else Color.White,
                            shape = RoundedCornerShape(58.dp)
                        )
                        .fillMaxHeight()
                        .fillMaxWidth(0.5f)
                        .clip(shape = RoundedCornerShape(58.dp))
                        .clickable(onClick = {
                            currentIndex.intValue = 0
                            model.updateValue(0)
                        }),
                    contentAlignment = Alignment.Center,
                ) {
                    // The label colour flips with selection: white on the green fill when index 0
                    // is selected, black on white otherwise.
                    Text(
                        "Exchange Rate", style = TextStyle(
                            color = if (currentIndex.intValue == 0) Color.White else Color.Black,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.retroica)),
                        )
                    )
                }
                // Inside a Row, fillMaxWidth(1f) takes the width left after the first tab. For 320
                // dp of inner width, the first tab takes 160 dp and this one gets the remaining
                // 160 dp.
                Box(
                    modifier = Modifier
                        .background(
                            if (currentIndex.intValue == 1) Color(0xFF25B785) else Color.White,
                            shape = RoundedCornerShape(58.dp)
                        )
                        .fillMaxHeight()
                        .fillMaxWidth(1f)
                        .clip(shape = RoundedCornerShape(58.dp))
                        .clickable(onClick = {
                            currentIndex.intValue = 1
                            model.updateValue(1)
                        }),
                    contentAlignment = Alignment.Center,
                ) {
                    // This label follows the same colour rule as the first tab, keyed on index 1.
                    Text(
                        "Travel Budget", style = TextStyle(
                            color = if (currentIndex.intValue == 1) Color.White else Color.Black,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.retroica)),
                        )
                    )
                }
            }
        }
    ) { innerPadding ->
        if (currentIndex.intValue == 1) {
            // This branch is chosen only for index 1. The 60 dp bottom padding keeps the plan list
            // clear of the bottom bar, and innerPadding is not applied here.
            Box(
                modifier = Modifier.padding(
                    top = 2.dp,
                    bottom = 60.dp
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // A tapped plan opens its detail page through actions, and the other callbacks do
                // nothing.
                PlanPage(
                    R.string.error_while_loading_plan,
                    {},
                    { actions.navigateToPlanDetail(it) },
                    onUserMessageDisplayed = {}
                )
            }
        } else {
            // Every index other than 1, including any value sharedValue might seed beyond 0 and 1,
            // falls to this branch. The 56 dp top padding matches the top bar's fixed 56 dp
            // height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.92f)
                    .padding(
                        top = 56.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Receives no arguments, so its own state is independent of the tab state held
                // here.
                SwapMainPage()
            }
        }

        // settings card shown from the top bar button
        AnimatedVisibility(
            visible = isShowCard.value,
            enter = scaleIn(),
            exit = scaleOut()
        ) {
            // The 56 dp top padding places the card just below the top bar. Because it is emitted
            // after the page body, it draws over it.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 56.dp, end = 20.dp)
            ) {
                // The whole padded row is the tap target, not just the text glyphs.
                Text(
                    "Privacy Policy",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .clickable {
                            // The card is hidden before the layer is shown, so the two are never
                            // visible together after this tap.
                            isShowCard.value = false
                            isWebViewVisible.value = true
                        }
                )
            }
        }

        // Emitted last, so it covers both the page body and the settings card. It starts at 56 dp
        // to leave the top bar visible.
        AnimatedVisibility(
            visible = isWebViewVisible.value,
            modifier = Modifier.fillMaxSize().padding(top = 56.dp),
        ) {
            // The white background hides the tab content underneath, since this layer fills the
            // space below the top bar.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
            ) {
                // This is the only way out of the layer shown here. It resets isWebViewVisible,
                // which the AnimatedVisibility above animates away.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "close",
                    modifier = Modifier
                        .padding(12.dp)
                        .clickable { isWebViewVisible.value = false }
                )
            }
        }

    }
}

/**
 * Writes value into the given state, so any composable reading that state recomposes with the new
 * value.
 */
internal fun setShowCard(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Same single assignment as setShowCard, kept under a name for the visibility flag.
 */
internal fun setWebViewVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Renders MainPage with its default arguments, so the preview builds its own nav controller and
 * asks hiltViewModel for the view model.
 */
@Preview
@Composable
fun PreMain() {
    MainPage()
}
