package app.zalletix.view.shopcart.event;

import app.zalletix.utils.Kv;

/** Cart badge events; data holds "eventType". */
public class CartCountEvent {
    private final Kv data;

    public CartCountEvent(Kv data) {
        this.data = data;
    }

    public Kv getData() {
        return data;
    }
}
