/*
 * Drives the converter screen through its UI: digits go in on the on-screen keypad, the enter key
 * converts, and results are matched by substring so extra decimals still pass.
 */
package com.lorvator.rateswapper

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ExchangeRateTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun pastSplash() {
        // Moves the virtual clock 2100 ms, just past the 2-second splash, before any test taps the
        // screen.
        compose.mainClock.advanceTimeBy(2100)
    }

    /**
     * Keypad keys carry Role.Button, which separates a digit key from displayed numbers with the
     * same text.
     */
    private val isKey = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    /**
     * Taps one key per character, so type("100") presses 1, 0 and 0.
     */
    private fun type(digits: String) = digits.forEach {
        compose.onNode(hasText(it.toString()) and isKey).performClick()
    }

    private fun convert() = compose.onNodeWithContentDescription("enter").performClick()

    private fun shows(text: String) = compose.onNodeWithText(text, substring = true).assertIsDisplayed()

    @Test
    fun convertsChinaToUsaThenBackAfterSwap() {
        type("100")
        convert()
        shows("14.07")

        // The change icon swaps the two currencies, and converting the same 100 again gives the
        // reverse direction's result.
        compose.onNodeWithContentDescription("change").performClick()
        convert()
        shows("710.35")
    }

    @Test
    fun clearKeyEmptiesBothWhileTappingTheAmountEmptiesOnlyIt() {
        type("5")
        convert()
        // !isKey picks the displayed amount rather than the 5 key; tapping it removes the amount
        // while the result 0.703 stays.
        compose.onNode(hasText("5") and !isKey).performClick()
        compose.onNode(hasText("5") and !isKey).assertDoesNotExist()
        shows("0.703")

        type("7")
        compose.onNodeWithText("C").performClick()
        // Only placeholders are left: the "0" key, the amount and the result.
        compose.onAllNodesWithText("0").assertCountEquals(3)
    }

    @Test
    fun currencySheetSetsTheSideWhoseIconWasTapped() {
        val choose = compose.onAllNodesWithContentDescription("choose")
        // Index 1 is the second side's icon in tree order; Mexico is set there and 100 converts to
        // 240.6.
        choose[1].performClick()
        compose.onNodeWithText("Mexico").performClick()
        type("100")
        convert()
        shows("240.6")

        choose[0].performClick()
        compose.onNodeWithText("Myanmar").performClick()
        convert()
        shows("0.813")

        choose[0].performClick()
        compose.onNodeWithText("Australia").assertIsDisplayed()
        // Back closes the sheet without a choice, so the earlier 0.813 result stays.
        compose.onNodeWithContentDescription("back").performClick()
        compose.onNodeWithText("Australia").assertIsNotDisplayed()
        shows("0.813")
    }
}
