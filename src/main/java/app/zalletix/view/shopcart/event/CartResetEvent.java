/*
 * Carries no data; receivers react to the event's type alone.
 */
package app.zalletix.view.shopcart.event;

public class CartResetEvent {
}
