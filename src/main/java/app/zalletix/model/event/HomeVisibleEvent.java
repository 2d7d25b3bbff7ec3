/*
 * Carries no data; only the event's type tells receivers anything.
 */
package app.zalletix.model.event;

public class HomeVisibleEvent {
}
