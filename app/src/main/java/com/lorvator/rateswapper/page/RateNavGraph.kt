package com.lorvator.rateswapper.page

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.lorvator.rateswapper.model.IndexViewModel
import com.lorvator.rateswapper.util.SwapPage
import com.lorvator.rateswapper.util.TodoDestinations
import com.lorvator.rateswapper.util.TodoDestinationsArgs.COUNTRY_ARG
import com.lorvator.rateswapper.util.TodoDestinationsArgs.TASK_ID_ARG
import com.lorvator.rateswapper.util.TodoDestinationsArgs.TITLE_ARG

/**
 * Result codes with distinct values 2, 3 and 4, available to other screens in the package.
 */
const val ADD_EDIT_RESULT_OK = 2

const val DELETE_RESULT_OK = 3

const val EDIT_RESULT_OK = 4

/**
 * The app's root: the splash, then the main page, from which a plan's detail page opens. One
 * IndexViewModel serves both pages, so leaving a plan shows the Travel Budget tab again.
 */
@Composable
fun RSApp(
    navController: NavHostController = rememberNavController(),
    indexModel: IndexViewModel = hiltViewModel()
) {
    // The graph is built once per composition of RSApp, and each call gets the same navController
    // and indexModel.
    NavHost(navController = navController, startDestination = SwapPage.SPLASH) {
        composable(SwapPage.SPLASH) { SplashPage(navController) }
        composable(SwapPage.MAIN_PAGE) { MainPage(navController, indexModel) }
        // Task id and title are strings and country is an int, so the route must carry values of
        // these types.
        composable(
            TodoDestinations.PLAN_DETAIL_ROUTE,
            arguments = listOf(
                navArgument(TASK_ID_ARG) { type = NavType.StringType },
                navArgument(TITLE_ARG) { type = NavType.StringType },
                navArgument(COUNTRY_ARG) { type = NavType.IntType }
            )
        ) {
            // The route's argument values are not passed in here; the page gets a fixed
            // userMessage of 0.
            PlanDetailPage(userMessage = 0, onBack = { navController.popBackStack() }, indexModel = indexModel)
        }
    }
}
