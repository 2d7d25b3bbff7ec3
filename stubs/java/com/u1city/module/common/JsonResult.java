// Stand-in for the maker's framework class of the same name, which is not served: the parsed answer envelope.
package com.u1city.module.common;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResult {
    private final JSONObject json;
    private final JSONObject data;

    public JsonResult(String text) throws JSONException {
        json = new JSONObject(text);
        JSONObject result = json.optJSONObject("Result");
        data = result == null ? new JSONObject() : result;
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject getJsonData() {
        return data;
    }

    public String getResult() {
        return json.optString("Result");
    }

    public String getData() {
        return getResult();
    }

    public int getInt(String key) throws JSONException {
        return data.getInt(key);
    }

    public String getString(String key) throws JSONException {
        return data.getString(key);
    }

    public String getCode() {
        return json.optString("Code");
    }

    public String getMessage() {
        return json.optString("Message");
    }

    public boolean isSuccess() {
        return "000".equals(getCode());
    }

    public boolean isRegistered() {
        return "002".equals(getCode());
    }
}
