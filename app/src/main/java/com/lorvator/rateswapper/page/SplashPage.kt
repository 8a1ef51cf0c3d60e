/*
 * Shows a full-screen splash by stacking layers in one Box: a faded flag image set lower on the
 * screen, a gradient overlay, the logo and the app name. The overlay's first colour has no alpha
 * bits, so it is fully transparent at the top and fades to an opaque grey at the bottom. After two
 * seconds the splash removes itself from the back stack and opens the main page, so pressing Back
 * there does not return to it.
 */
package com.lorvator.rateswapper.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.ui.theme.color_bg_white
import kotlinx.coroutines.delay
import com.lorvator.rateswapper.util.SwapPage

@Composable
fun SplashPage(navHostController: NavHostController) {
    // Children of a Box are drawn in the order they are declared, so each later layer paints over
    // the earlier ones.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color_bg_white)) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This spacer pushes the flag down by 140 dp. The image's fillMaxSize then fills only
            // the height that is left below it.
            Spacer(modifier = Modifier.height(140.dp))
            Image(
                painter = painterResource(id = R.drawable.img_bg_flag),
                contentDescription = "background",
                modifier = Modifier
                    .alpha(0.8f)
                    .fillMaxSize()
            )
        }
        // 渐变层
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xF5F5F5),
                            Color(0xFFF5F5F5)
                        )
                    )
                )
        ) {}

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The row takes 58% of the height and centres its content vertically, so the logo's
            // centre sits at 29% down. For example, on an 800 dp screen the row is 464 dp and the
            // logo is centred at 232 dp.
            Row(
                modifier = Modifier.fillMaxHeight(0.58f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            )
            {
                Image(
                    modifier = Modifier.size(158.dp),
                    painter = painterResource(id = R.drawable.icon_splash_logo),
                    contentDescription = "logo"
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Bottom alignment inside a row 85% tall puts the title's baseline area at 85% down,
            // for example 680 dp on an 800 dp screen.
            Row(
                modifier = Modifier.fillMaxHeight(0.85f),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start
            )
            {
                Text(
                    text = "RateSwapper",
                    fontSize = 30.sp,
                    fontFamily = FontFamily(Font(R.font.retroica))
                )
            }
        }

        // Keying on Unit starts the timer once, when the splash enters composition, and
        // recomposition does not restart it. Leaving composition cancels the timer.
        LaunchedEffect(Unit) {
            delay(2000)
            // Popping first takes the splash off the stack before the main page is pushed.
            navHostController.popBackStack()
            navHostController.navigate(SwapPage.MAIN_PAGE)
        }
    }
}

@Composable
fun PreSplash() {
}
