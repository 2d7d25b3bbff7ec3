package app.zalletix.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.zalletix.R;

import com.u1city.androidframe.common.text.TextUtil;

import java.util.Arrays;

public class PhoneAreaUtils {
    /**
     * {dial code, country name}: the country saved from the picker when useSaved is true, else the
     * SIM's or network's country among the app's list, else China ("86").
     */
    public static String[] getCountryByTelephony(Context context, boolean useSaved) {
        if (useSaved && !TextUtil.isEmpty(AppPrefUtil.getCountryAreaCode())) {
            return new String[]{AppPrefUtil.getCountryAreaCode(), AppPrefUtil.getCountryName()};
        }
        String[] names = context.getResources().getStringArray(R.array.country_names);
        String[] codes = context.getResources().getStringArray(R.array.country_codes);
        String[] isos = context.getResources().getStringArray(R.array.country_isos);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? "" : tm.getSimCountryIso();
        if (TextUtil.isEmpty(iso) && tm != null) {
            iso = tm.getNetworkCountryIso();
        }
        int index = Math.max(0, Arrays.asList(isos).indexOf(iso == null ? "" : iso.toLowerCase()));
        return new String[]{codes[index], names[index]};
    }
}
