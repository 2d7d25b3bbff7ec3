/*
 * Immutable carrier for a picked delivery address: its text, city phone code and coordinates, all
 * set once in the constructor.
 */
package app.zalletix.model.event;

/** Posted sticky when the user picks a delivery address. */
public class DeliveryAddressEvent {
    private final String address;
    private final String cityPhoneCode;
    private final String longitude;
    private final String latitude;

    /**
     * Coordinates stay strings, the same form that AppConfig.SelectedLocation uses.
     */
    public DeliveryAddressEvent(String address, String cityPhoneCode, String longitude, String latitude) {
        this.address = address;
        this.cityPhoneCode = cityPhoneCode;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
