package app.model.event

/**
 * Asks the activity to open its side menu.
 */
object OpenMenuEvent
