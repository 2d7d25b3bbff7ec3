// Stand-in for the maker's framework class of the same name, which is not served: the answer the app's callbacks get.
package com.u1city.module.common;

import org.json.JSONException;

public class ApiResult extends JsonResult {
    public ApiResult(String text) throws JSONException {
        super(text);
    }
}
