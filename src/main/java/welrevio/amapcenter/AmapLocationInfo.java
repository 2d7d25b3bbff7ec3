package welrevio.amapcenter;

/** A located position; the city phone code is "" where no map service names it. */
public class AmapLocationInfo {
    private final double latitude;
    private final double longitude;
    private final String cityPhoneCode;

    public AmapLocationInfo(double latitude, double longitude, String cityPhoneCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityPhoneCode = cityPhoneCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }
}
