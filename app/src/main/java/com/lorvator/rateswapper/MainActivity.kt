/*
 * Hosts the app's Compose UI in a Hilt-enabled activity. onCreate sets a Foundation flag, then
 * sets content that wraps the RSApp screen in the app theme and a full-screen background surface.
 * Greeting is not called from onCreate; GreetingPreview renders it for the IDE preview.
 */
package com.lorvator.rateswapper

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ComposeFoundationFlags
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lorvator.rateswapper.page.RSApp
import com.lorvator.rateswapper.ui.theme.RateSwapperTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_MainActivity from this annotation with ComponentActivity as its base, so the
 * annotation must stay.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt performs injection inside the generated base's onCreate, so this call must come
        // before anything that uses injected members.
        super.onCreate(savedInstanceState)
        // Material 3 1.2's theme hands clickable the older ripple Indication, which Foundation
        // 1.9's clickable takes only on its composed path.
        ComposeFoundationFlags.isNonComposedClickableEnabled = false
        setContent {
            RateSwapperTheme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // This is the RSApp composable imported from the page package, not the
                    // Application class of the same name in this package.
                    RSApp()
                }
            }
        }
    }
}

@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    Text(text = "Hello $name!", modifier = modifier)
}

@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    RateSwapperTheme {
        Greeting("Android")
    }
}
