package app.zalletix.model.jsonanalyis.login;

import android.net.Uri;

/**
 * Reads a scanned code: a 6-character code, or a link's guiderCode parameter, is an invitation
 * code (type 1); anything else is looked up as a guider (type 2).
 */
public class GuiderCodeAnalyis {
    public interface GuiderCodeAnalyisListener {
        void onGetCode(int type, String code);
    }

    public void analyse(String scanned, GuiderCodeAnalyisListener listener) {
        String code = scanned == null ? "" : scanned.trim();
        if (code.contains("://")) {
            String param = Uri.parse(code).getQueryParameter("guiderCode");
            if (param != null) {
                code = param;
            }
        }
        listener.onGetCode(code.length() == 6 ? 1 : 2, code);
    }
}
