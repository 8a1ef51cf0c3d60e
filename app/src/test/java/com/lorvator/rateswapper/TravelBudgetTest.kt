/*
 * Exercises the plan list end to end. It creates a plan from the empty view's Add New button and
 * another from the list's Add button, then swipes the first away to delete it. Last, it checks
 * that an unnamed plan is refused with a toast while the dialog stays open. State carries across
 * steps, so each assertion depends on the earlier ones.
 */
package com.lorvator.rateswapper

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class TravelBudgetTest : TravelBudgetBase() {
    @Test
    fun plansAreCreatedListedAndDeleted() {
        waitFor("you have no plans")
        compose.onNodeWithText("Add New").performClick()
        create("Trip A")
        // Back leaves the detail page that create opened and returns to the list.
        Espresso.pressBack()
        compose.onNodeWithText("Trip A").assertIsDisplayed()

        // Once plans are listed, the button text is "Add " with a trailing space, unlike the empty
        // view's Add New.
        compose.onNodeWithText("Add ").performClick()
        create("Trip B")
        Espresso.pressBack()
        compose.onNodeWithText("Trip A").assertIsDisplayed()
        compose.onNodeWithText("Trip B").assertIsDisplayed()

        // Swiping the card left reveals its delete action.
        compose.onNodeWithText("Trip A").performTouchInput { swipeLeft() }
        compose.onNodeWithContentDescription("delete").performClick()
        // Removal is polled, up to 5000 ms, until no Trip A node remains.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Trip A").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Trip B").assertIsDisplayed()

        compose.onNodeWithText("Add ").performClick()
        compose.onNodeWithText("Go to add budget").performClick()
        // Submitting with an empty name shows a toast instead of adding a plan.
        assertEquals("Please enter name!", ShadowToast.getTextOfLatestToast())
        compose.mainClock.advanceTimeBy(300)
        compose.onNodeWithText("Add Travel Budget").assertIsDisplayed()
        // Only Trip B remains after the deletion and the refused submit, so one card is listed.
        assertEquals(1, cards())
    }
}
