package com.lorvator.rateswapper

import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class TravelBudgetTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun openTravelBudget() {
        compose.mainClock.advanceTimeBy(2100)
        compose.onNodeWithText("Travel Budget").performClick()
    }

    private fun waitFor(text: String) = compose.waitUntil(5000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun cards() = compose.onAllNodesWithText("Estimated Cost").fetchSemanticsNodes().size

    /** Names a plan in the open Add dialog; once the list shows it, its detail page opens. */
    private fun create(name: String) {
        val listed = cards()
        compose.onNode(hasSetTextAction()).performTextInput(name)
        compose.onNodeWithText("Go to add budget").performClick()
        compose.waitUntil(5000) { cards() == listed + 1 }
        // The empty view's dialog waits on the main looper, the list's on the compose clock.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        compose.mainClock.advanceTimeBy(300)
        compose.onNodeWithText("Adding overhead").assertIsDisplayed()
        compose.onNodeWithText(name).assertIsDisplayed()
    }

    @Test
    fun plansAreCreatedListedAndDeleted() {
        waitFor("you have no plans")
        compose.onNodeWithText("Add New").performClick()
        create("Trip A")
        Espresso.pressBack()
        compose.onNodeWithText("Trip A").assertIsDisplayed()

        compose.onNodeWithText("Add ").performClick()
        create("Trip B")
        Espresso.pressBack()
        compose.onNodeWithText("Trip A").assertIsDisplayed()
        compose.onNodeWithText("Trip B").assertIsDisplayed()

        compose.onNodeWithText("Trip A").performTouchInput { swipeLeft() }
        compose.onNodeWithContentDescription("delete").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Trip A").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Trip B").assertIsDisplayed()

        compose.onNodeWithText("Add ").performClick()
        compose.onNodeWithText("Go to add budget").performClick()
        assertEquals("Please enter name!", ShadowToast.getTextOfLatestToast())
        compose.mainClock.advanceTimeBy(300)
        compose.onNodeWithText("Add Travel Budget").assertIsDisplayed()
        assertEquals(1, cards())
    }
}
