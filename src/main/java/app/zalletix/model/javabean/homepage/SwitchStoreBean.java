/*
 * Describes one store for store switching: its id, its names and an optional distance.
 */
package app.zalletix.model.javabean.homepage;

public class SwitchStoreBean {
    private String storeId;
    private String storeName;
    private String businessName;
    private String distance;

    /**
     * Sets no distance, so getDistance returns null for a store built here.
     */
    public SwitchStoreBean(String storeId, String storeName, String businessName) {
        this.storeId = storeId;
        this.storeName = storeName;
        this.businessName = businessName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getDistance() {
        return distance;
    }
}
