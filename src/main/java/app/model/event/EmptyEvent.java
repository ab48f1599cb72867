/*
 * Event class with no fields or methods; it carries no data.
 */
package app.model.event;

public class EmptyEvent {
}
