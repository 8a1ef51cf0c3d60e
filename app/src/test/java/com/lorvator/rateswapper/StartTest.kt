/*
 * Checks the launch sequence. While the compose clock is frozen, the splash shows the logo and
 * title but no tabs. After 2100 ms the logo is gone, and the main page shows the same title and
 * both tabs.
 */
package com.lorvator.rateswapper

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun splashThenMainPage() {
        // With auto-advance off, the clock only moves when told, so the splash stays on screen for
        // these first assertions.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithContentDescription("logo").assertIsDisplayed()
        compose.onNodeWithText("RateSwapper").assertIsDisplayed()
        compose.onNodeWithText("Exchange Rate").assertDoesNotExist()

        compose.mainClock.advanceTimeBy(2100)
        // Auto-advance is turned back on so that later lookups wait for recomposition to settle.
        compose.mainClock.autoAdvance = true
        compose.onNodeWithContentDescription("logo").assertDoesNotExist()
        compose.onNodeWithText("RateSwapper").assertIsDisplayed()
        compose.onNodeWithText("Exchange Rate").assertIsDisplayed()
        compose.onNodeWithText("Travel Budget").assertIsDisplayed()
    }
}
