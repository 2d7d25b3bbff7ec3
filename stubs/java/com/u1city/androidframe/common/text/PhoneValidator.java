// Stand-in for the maker's android framework (com.u1city.androidframe), which is not served.
package com.u1city.androidframe.common.text;

public class PhoneValidator {
    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** A number without its country code: 5 to 20 digits. */
    public static boolean isInternationalMobile(String phone) {
        return phone != null && phone.matches("\\d{5,20}");
    }
}
