package app.core.model;

import java.util.HashMap;

/**
 * The aeroexpress messages that pushes brought, by flight key, kept until the flights screen
 * shows them.
 */
public class AirExpressNotification extends HashMap<String, String> {
}
