/*
 * Tests CurrencyFormatter.formatAmountWithCurrency, whose amount is a digit string in minor units
 * of the currency, along with the amount and PAN visual transformations. Both transformation
 * classes are checked, the one in this package and the one in helper.transformation, with the same
 * text and offset-mapping expectations. One test wires AmountVisualTransformation into VTextInput
 * to show typed digits rendered as money.
 */
package mpos.android.designsystem.helper

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import java.util.Locale
import mpos.android.designsystem.component.input.VTextInput
import mpos.android.designsystem.theme.VisaTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CurrencyFormatterTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Passes the arguments in the order currency, amount, locale, default, symbol, with defaults
     * of USD, US locale, "0" and the symbol shown.
     */
    private fun format(amount: String, currency: String = "USD", locale: Locale = Locale.US, default: String = "0", symbol: Boolean = true) =
        CurrencyFormatter.formatAmountWithCurrency(currency, amount, locale, default, symbol)

    @Test fun typedDigitsShowAsFormattedAmount() {
        rule.setContent {
            VisaTheme {
                var text by remember { mutableStateOf("") }
                VTextInput(
                    text = text, label = "Amount", onValueChange = { text = it },
                    visualTransformation = AmountVisualTransformation("USD", Locale.US),
                )
            }
        }
        rule.onNodeWithText("Amount").performTextInput("1234")
        // Only the display is formatted; the field's state still holds the typed digits "1234".
        rule.onNodeWithText("$12.34").assertExists()
    }

    @Test fun amountIsInMinorUnitsOfTheCurrency() {
        // USD has two minor digits, so 1234 gives $12.34. JPY has none, so it gives ¥1,234, and
        // BHD has three, so it gives 1.234.
        assertEquals("$12.34", format("1234"))
        assertEquals("$1,234,567.89", format("123456789"))
        assertEquals("¥1,234", format("1234", currency = "JPY"))
        assertEquals("1.234", format("1234", currency = "BHD", symbol = false))
        // The symbol's spacing is trimmed away when the symbol is left out.
        assertEquals("12,34", format("1234", currency = "EUR", locale = Locale.GERMANY, symbol = false))
    }

    @Test fun onlyDigitsCountAndEmptyFallsBackToDefault() {
        // Non-digits are dropped, so "-12.50" becomes 1250 cents, shown as $12.50.
        assertEquals("$12.50", format("-12.50"))
        // Empty input uses the default "0", and "abc", which has no digits, uses "500", giving
        // $5.00.
        assertEquals("$0.00", format(""))
        assertEquals("$5.00", format("abc", default = "500"))
        // A non-numeric default is not checked first and ends in NumberFormatException.
        assertThrows(NumberFormatException::class.java) { format("", default = "x") }
    }

    @Test fun amountCursorIsPinnedToTheEnd() {
        for (t in listOf(
            AmountVisualTransformation("USD", Locale.US),
            mpos.android.designsystem.helper.transformation.AmountVisualTransformation("USD", Locale.US),
        )) {
            val out = t.filter(AnnotatedString("1234"))
            assertEquals("$12.34", out.text.text)
            // Every original offset from 0 to 4 maps to 6, the end of "$12.34", and every
            // transformed offset from 0 to 6 maps back to 4, so the cursor stays at the end.
            assertEquals(List(5) { 6 }, (0..4).map { out.offsetMapping.originalToTransformed(it) })
            assertEquals(List(7) { 4 }, (0..6).map { out.offsetMapping.transformedToOriginal(it) })
        }
        val plain = AmountVisualTransformation("USD", Locale.US, defaultValue = "7", withSymbol = false)
        // Empty input with a default of "7" and no symbol gives 0.07.
        assertEquals("0.07", plain.filter(AnnotatedString("")).text.text)
    }

    @Test fun panGroupsOfFourAndCursorSkipsTheSpaces() {
        for (t in listOf(PanVisualTransformation(), mpos.android.designsystem.helper.transformation.PanVisualTransformation())) {
            val out = t.filter(AnnotatedString("1234567890123456"))
            assertEquals("1234 5678 9012 3456", out.text.text)
            assertEquals(
                listOf(0, 1, 2, 3, 4, 6, 7, 8, 9, 11, 12, 13, 14, 16, 17, 18, 19),
                (0..16).map { out.offsetMapping.originalToTransformed(it) },
            )
            assertEquals(
                listOf(0, 1, 2, 3, 4, 4, 5, 6, 7, 8, 8, 9, 10, 11, 12, 12, 13, 14, 15, 16),
                (0..19).map { out.offsetMapping.transformedToOriginal(it) },
            )
            // No trailing space is added after a full group: "1234" stays as it is, while "12345"
            // becomes "1234 5".
            assertEquals(listOf("", "1234", "1234 5"), listOf("", "1234", "12345").map { t.filter(AnnotatedString(it)).text.text })
        }
    }
}
