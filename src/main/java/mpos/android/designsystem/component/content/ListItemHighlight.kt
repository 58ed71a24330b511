package mpos.android.designsystem.component.content

/**
 * Highlight of a [VListItem]: the colour set of its container and text.
 */
enum class ListItemHighlight {
    /**
     * Default list item colours
     */
    NONE,
    /**
     * Primary container with onPrimary content
     */
    SOLID,
    /**
     * Faded primary container with black content
     */
    FADED
}
