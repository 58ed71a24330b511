/*
 * Turns an amount string given in minor units into a locale-formatted currency string.
 * formatAmountWithCurrency reduces the input to digits and scales it by the currency's default
 * fraction digits. It then formats the result with the DecimalFormat that getCurrencyDecimalFormat
 * builds.
 */
package mpos.android.designsystem.helper

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object CurrencyFormatter {

    private fun getCurrencyDecimalFormat(
        locale: Locale,
        currency: Currency,
        withSymbol: Boolean
    ): DecimalFormat {
        // The fraction digits are pinned to the currency's default. When withSymbol is false an
        // empty symbol is set, so only the number is printed.
        return (NumberFormat.getCurrencyInstance(locale) as DecimalFormat).apply {
            this.currency = currency
            roundingMode = RoundingMode.DOWN
            maximumFractionDigits = currency.defaultFractionDigits
            minimumFractionDigits = currency.defaultFractionDigits
            val symbol = if (withSymbol) currency.getSymbol(locale) else ""
            decimalFormatSymbols = decimalFormatSymbols.apply { currencySymbol = symbol }
            isParseBigDecimal = true
        }
    }

    fun formatAmountWithCurrency(
        currency: String,
        amount: String,
        locale: Locale,
        defaultAmount: String = "0",
        withSymbol: Boolean = true
    ): String {
        val currencyDecimalPlaces = Currency.getInstance(currency).defaultFractionDigits
        // Every non-digit is dropped, so "-12.34" and "1234" both become 1234. For USD that is
        // divided by 100 to give 12.34.
        val amountValue = amount.filter { it.isDigit() }.let { if (it != "") it else defaultAmount }
        val bigDecimal = BigDecimal(amountValue.toLong())
            .divide(BigDecimal.ONE.scaleByPowerOfTen(currencyDecimalPlaces), currencyDecimalPlaces, RoundingMode.HALF_UP)
        val currencyInstance = Currency.getInstance(currency)
        val format = getCurrencyDecimalFormat(locale, currencyInstance, withSymbol)
        // trim removes spacing left around an empty or locale-placed symbol.
        return format.format(bigDecimal).trim()
    }
}
