/*
 * Optional text fields for a card; any left unset stays null.
 */
package mpos.android.designsystem.data

data class CardContent(
    val title: String? = null,
    val description: String? = null,
    val value: String? = null,
)
