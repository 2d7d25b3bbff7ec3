/*
 * Parses a template page's module JSON with the shared Gson into BaseDataBean objects. It hands
 * them, together with the caller's refresh flag, to the callback, and malformed JSON reports an
 * error instead.
 */
package app.zalletix.view.homepage.customadapter.presenter;

import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.u1city.androidframe.utils.json.JsonUtil;

import java.util.List;

/** Turns the homeDataList JSON of a template page into module beans. */
public class CustomDataPresenter {
    private final CustomDataCallback callback;

    public CustomDataPresenter(CustomDataCallback callback) {
        this.callback = callback;
    }

    public void parseHomeData(boolean isRefresh, String homeDataList) {
        try {
            // The anonymous TypeToken subclass keeps the List<BaseDataBean> type at runtime, so
            // Gson builds beans rather than maps. Null or empty input makes Gson return null,
            // which is passed on as it is.
            List<BaseDataBean> beans = JsonUtil.getGson().fromJson(homeDataList, new TypeToken<List<BaseDataBean>>() {
            }.getType());
            callback.requestSuccess(isRefresh, beans);
        } catch (JsonParseException e) {
            callback.requestError();
        }
    }
}
