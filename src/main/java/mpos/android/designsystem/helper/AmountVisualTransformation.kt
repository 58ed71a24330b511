/*
 * Shows raw amount input in a Compose text field as a locale-formatted amount, with or without the
 * currency symbol, through CurrencyFormatter, while the field's stored text stays unformatted.
 */
package mpos.android.designsystem.helper

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.util.Locale

class AmountVisualTransformation(
    val currency: String,
    private val locale: Locale,
    private val defaultValue: String = "0",
    private val withSymbol: Boolean = true
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // defaultValue and withSymbol go straight to the formatter, and only the displayed string
        // is formatted.
        val finalText = CurrencyFormatter.formatAmountWithCurrency(
            currency = currency,
            amount = text.toString(),
            locale = locale,
            defaultAmount = defaultValue,
            withSymbol = withSymbol
        )

        // The cursor is always kept at the end of the formatted amount.
        val amountOffsetTranslator = object : OffsetMapping {
            // Each mapping returns the full length of its own text, so offsets stay in bounds
            // however much formatting lengthens the amount.
            override fun originalToTransformed(offset: Int) = finalText.length
            override fun transformedToOriginal(offset: Int) = text.length
        }

        return TransformedText(text = AnnotatedString(finalText), amountOffsetTranslator)
    }

}
