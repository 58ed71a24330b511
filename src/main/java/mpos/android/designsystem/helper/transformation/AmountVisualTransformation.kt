/*
 * Shows the raw amount text in the field as a currency amount by passing it, with the currency,
 * locale, fallback amount and symbol flag, to CurrencyFormatter.formatAmountWithCurrency. The
 * result is returned as the visible text, together with an offset mapping that keeps the cursor at
 * the end of the amount.
 */
package mpos.android.designsystem.helper.transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.util.Locale
import mpos.android.designsystem.helper.CurrencyFormatter

class AmountVisualTransformation(
    private val currency: String,
    private val locale: Locale,
    private val defaultValue: String = "0",
    private val withSymbol: Boolean = true,
) :
    VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val formattedAmount = CurrencyFormatter.formatAmountWithCurrency(
            currency = currency,
            amount = text.toString(),
            locale = locale,
            defaultAmount = defaultValue,
            withSymbol = withSymbol,
        )

        // Every offset maps to the end of the other string, so the cursor always sits after the
        // last digit and can't be placed inside the amount.
        val amountOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                return formattedAmount.length
            }

            override fun transformedToOriginal(offset: Int): Int {
                return text.length
            }
        }
        return TransformedText(AnnotatedString(formattedAmount), amountOffsetTranslator)
    }
}
