package mpos.android.designsystem.component.input

/**
 * Components orientations
 */
enum class RadioButtonGroupOrientation {
    /**
     * Display the buttons on a row
     */
    ROW,
    /**
     * Display the buttons on a column
     */
    COLUMN
}
