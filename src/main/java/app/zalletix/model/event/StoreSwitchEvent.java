/*
 * Mutable description of a store switch: the store id and name, the city phone code, coordinates
 * as strings, and whether to show a dialog. It takes no constructor arguments, so unset fields
 * stay null and showDialog stays false until a setter runs.
 */
package app.zalletix.model.event;

public class StoreSwitchEvent {
    private String storeId;
    private String storeName;
    private String cityPhoneCode;
    private String longitude;
    private String latitude;
    /**
     * Only a flag for receivers; nothing in this class acts on it.
     */
    private boolean showDialog;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public void setCityPhoneCode(String cityPhoneCode) {
        this.cityPhoneCode = cityPhoneCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }
}
