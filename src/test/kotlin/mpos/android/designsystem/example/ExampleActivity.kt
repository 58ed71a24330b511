/*
 * Builds the example screen: a VBaseLayout with a title, a text input bound to remembered name
 * state, and a bottom button that shows a snackbar with a greeting through the layout's
 * snackbarState.
 */
package mpos.android.designsystem.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import mpos.android.designsystem.component.button.VButton
import mpos.android.designsystem.component.input.VTextInput
import mpos.android.designsystem.layout.VBaseLayout
import mpos.android.designsystem.theme.VisaTheme

/** The library's example: a titled screen with a text input and a button that shows a snackbar. */
class ExampleActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            VisaTheme {
                // remember keeps the name across recompositions but not across activity
                // recreation.
                var name by remember { mutableStateOf("") }
                VBaseLayout(
                    title = "Customer",
                    content = {
                        VTextInput(text = name, label = "Name", onValueChange = { name = it })
                    },
                    bottomButtons = { layout ->
                        VButton(title = "Greet") { layout.snackbarState.show("Hello, $name") }
                    },
                )
            }
        }
    }
}
