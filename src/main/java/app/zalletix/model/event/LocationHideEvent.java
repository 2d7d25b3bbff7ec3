/*
 * Has no fields; receivers act on its type alone.
 */
package app.zalletix.model.event;

public class LocationHideEvent {
}
