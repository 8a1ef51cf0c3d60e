/*
 * Drives the plan-detail page end to end: each test makes a plan from the empty list, adds items
 * through the overhead dialog and checks lines, totals and what is kept. compose, waitFor and
 * create come from TravelBudgetBase.
 */
package com.lorvator.rateswapper

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lorvator.rateswapper.data.source.PlanDatabase
import com.lorvator.rateswapper.model.Country
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PlanDetailTest : TravelBudgetBase() {

    private fun openPlan(name: String) {
        // Starts from the empty list's text, so it needs a database with no plans.
        waitFor("you have no plans")
        compose.onNodeWithText("Add New").performClick()
        create(name)
    }

    /** Fills the open "Adding overhead" dialog; pluses taps "+" on the count, which starts at 1. */
    private fun addItem(name: String, spend: String, pluses: Int) {
        // The first text field takes the name and the second the spend, in tree order.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(name)
        fields[1].performTextInput(spend)
        // The count becomes 1 plus pluses, so pluses = 2 gives 3.
        repeat(pluses) { compose.onNodeWithText("+").performClick() }
        compose.onNodeWithText("Add").performClick()
        waitFor(name)
    }

    @Test
    fun itemsAreAddedDeletedTotalledPricedAndSaved() {
        openPlan("Tokyo")
        compose.onNodeWithText("Adding overhead").performClick()
        addItem("Hotel", "120", 2)
        compose.onNodeWithText("Adding overhead").performClick()
        addItem("Taxi", "15", 1)
        // Each line shows price * count and its product: Hotel 120 * 3 = 360, Taxi 15 * 2 = 30,
        // and the total is 390.
        compose.onNodeWithText("US$ 120 * 3").assertIsDisplayed()
        compose.onNodeWithText("US$ 30").assertIsDisplayed()
        compose.onNodeWithText("US$ 390").assertIsDisplayed()

        // Swiping left reveals the delete action; removing Taxi's 30 leaves 360.
        compose.onNodeWithText("Taxi").performTouchInput { swipeLeft() }
        compose.onNodeWithContentDescription("delete").performClick()
        waitFor("US$ 360")

        compose.onNodeWithContentDescription("currency").performClick()
        compose.onNodeWithContentDescription("back").performClick()
        compose.onNodeWithText("Mexico").assertIsNotDisplayed()
        compose.onNodeWithContentDescription("currency").performClick()
        compose.onNodeWithText("Mexico").performClick()
        // Switching to Mexico only changes the label: the numbers stay 120 * 3 and 360,
        // unconverted.
        compose.onNodeWithText("MX$ 120 * 3").assertIsDisplayed()
        compose.onAllNodesWithText("MX$ 360").assertCountEquals(2) // Hotel's line and the total

        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("Save success!").assertIsDisplayed()
        // Advancing 1.1 s of virtual time lets the page leave after the message; Tokyo then shows
        // with its saved total 360.
        compose.mainClock.advanceTimeBy(1100)
        waitFor("360")
        compose.onNodeWithText("Tokyo").assertIsDisplayed()
        compose.onNodeWithText("Estimated Cost").assertIsDisplayed()

        // Opens the same Plans.db file the app uses to read what Save wrote; single() also checks
        // there is exactly one plan.
        val database = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), PlanDatabase::class.java, "Plans.db")
            .allowMainThreadQueries().build()
        assertEquals(Country.Mexico, database.planDao().getAll().single().country)
        database.close()
    }

    @Test
    fun addDialogsKeepTheirLimitsAndRefuseAnEmptyName() {
        openPlan("Rome")
        compose.onNodeWithText("Adding overhead").performClick()
        compose.onNodeWithText("Add").performClick()
        compose.onNodeWithText("No content").assertIsDisplayed() // the empty view's dialog closed, nothing added
        compose.onNodeWithText("Overhead Name").assertDoesNotExist()
        compose.onNodeWithText("Adding overhead").performClick()
        addItem("Hotel", "1,210", 0) // the placeholder's thousands separator
        // 1,210 is stored as 1210, and zero pluses leave the count at 1.
        compose.onNodeWithText("US$ 1210 * 1").assertIsDisplayed()

        compose.onNodeWithText("Adding overhead").performClick()
        compose.onNodeWithText("Add").performClick()
        compose.onNodeWithText("Overhead Name").assertIsDisplayed() // the list's dialog stays open
        val fields = compose.onAllNodes(hasSetTextAction())
        // The exact match on Taxi below means the 31-character name was refused whole rather than
        // cut.
        fields[0].performTextInput("x".repeat(31))
        fields[0].performTextInput("Taxi")
        fields[1].performTextInput("1a")
        // Minus at a count of 1 leaves it at 1.
        compose.onNodeWithText("-").performClick()
        compose.onNodeWithText("1").assertIsDisplayed()
        // A hundred taps from 1 would reach 101, but the count stops at 100.
        repeat(100) { compose.onNodeWithText("+").performClick() }
        compose.onNodeWithText("100").assertIsDisplayed()
        fields[1].performTextInput("99999999999") // more than an Int holds: refused, the dialog stays
        compose.onNodeWithText("Add").performClick()
        compose.onNodeWithText("Overhead Name").assertIsDisplayed()
        fields[1].performTextReplacement("15")
        compose.onNodeWithText("Add").performClick()
        // Replacing the spend with 15 lets Add close the dialog, giving 15 * 100.
        waitFor("US$ 15 * 100")
        compose.onNodeWithText("Taxi").assertIsDisplayed()
    }

    @Test
    fun backArrowAndSystemBackStoreTheTotal() {
        openPlan("Oslo")
        compose.onNodeWithText("Adding overhead").performClick()
        addItem("Hotel", "100", 1)
        // The image-described control is the back arrow; leaving stores Hotel's 100 * 2 = 200 as
        // the plan total.
        compose.onNodeWithContentDescription("image").performClick()
        waitFor("200")
        compose.onNodeWithText("Estimated Cost").assertIsDisplayed()

        // Tapping the plan name on the list reopens its detail page.
        compose.onNodeWithText("Oslo").performClick()
        waitFor("Hotel") // the list, not the empty view that shows while Room loads
        compose.onNodeWithText("Adding overhead").performClick()
        addItem("Taxi", "15", 0)
        // System back also stores the total: 200 + 15 = 215.
        Espresso.pressBack()
        waitFor("215")
        compose.onNodeWithText("Estimated Cost").assertIsDisplayed()
    }
}
