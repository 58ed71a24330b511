package mpos.android.designsystem.component.barcodescanner

import mpos.android.designsystem.R
import mpos.android.designsystem.helper.provider.TranslationProvider

/**
 * Enum class representing the translation keys for the Barcode Scanner component.
 *
 * @property default The default string resource ID.
 * @property translation The translated string (optional).
 */
internal enum class VBarcodeScannerTranslations(
    override val default: Int,
    override var translation: String? = null
) : TranslationProvider {
    // Permission card
    CAMERA_PERMISSION_TITLE(R.string.camera_permission_title),
    CAMERA_PERMISSION_DESCRIPTION(R.string.camera_permission_description),

    // Scanning Card
    SCANNER_FLASH_TURN_OFF(R.string.scanner_flash_turn_off),
    /**
     * Each enum constant is a single shared instance, so a translation assigned at runtime applies
     * to every use of that key. It stays null until it is set.
     */
    SCANNER_FLASH_TURN_ON(R.string.scanner_flash_turn_on),
    SCANNER_SCAN_CODE(R.string.scanner_scan_code),
    SCANNER_SWITCH_CAMERA_TO_BACK(R.string.scanner_switch_camera_to_back),
    SCANNER_SWITCH_CAMERA_TO_FRONT(R.string.scanner_switch_camera_to_front),
}
