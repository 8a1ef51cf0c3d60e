/*
 * Holds shared setup for Travel Budget tests: before each test it starts MainActivity, skips the
 * splash and opens the tab. Subclasses poll the list through waitFor and cards. They call create
 * only while an Add dialog is open, and it leaves them on the new plan's detail page.
 */
package com.lorvator.rateswapper

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Before
import org.junit.Rule
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** Starts the app, passes the splash and opens the Travel Budget tab. */
abstract class TravelBudgetBase {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun openTravelBudget() {
        compose.mainClock.advanceTimeBy(2100)
        compose.onNodeWithText("Travel Budget").performClick()
    }

    /**
     * Polls until at least one node with exactly this text exists, and fails with a timeout after
     * 5000 ms.
     */
    fun waitFor(text: String) = compose.waitUntil(5000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Counts plan cards by their Estimated Cost label, one per listed plan.
     */
    fun cards() = compose.onAllNodesWithText("Estimated Cost").fetchSemanticsNodes().size

    /** Names a plan in the open Add dialog; once the list shows it, its detail page opens. */
    fun create(name: String) {
        // The count is taken before submitting, so the wait can spot exactly one new card; for
        // example, 1 card before means waiting for 2.
        val listed = cards()
        // Types into the single node that accepts text, the dialog's name field; onNode fails if
        // several such nodes match.
        compose.onNode(hasSetTextAction()).performTextInput(name)
        compose.onNodeWithText("Go to add budget").performClick()
        compose.waitUntil(5000) { cards() == listed + 1 }
        // The empty view's dialog waits on the main looper, the list's on the compose clock.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        compose.mainClock.advanceTimeBy(300)
        // Both labels confirm that the detail page opened for this plan.
        compose.onNodeWithText("Adding overhead").assertIsDisplayed()
        compose.onNodeWithText(name).assertIsDisplayed()
    }
}
