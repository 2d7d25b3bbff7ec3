/*
 * Requests the address list for the current customer id, shows each address text in a plain list,
 * and on a tap stores the picked address and posts it before closing.
 */
package app.zalletix.view.customer.addressmanage.homeaddressswitch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.api.ApiClient;
import app.zalletix.base.SimplePageActivity;
import app.zalletix.core.AppConfig;
import app.zalletix.model.event.DeliveryAddressEvent;
import app.zalletix.utils.AppPrefUtil;

import com.u1city.module.common.ApiCallback;
import com.u1city.module.common.ApiResult;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/** The customer's delivery addresses; the chosen one becomes the default and is announced. */
public class HomeAddressSwitchActivity extends SimplePageActivity {
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_home_address_switch;
    }

    @Override
    protected void onCreateMvp() {
        ApiClient.getInstance().getDeliveryAddressList(String.valueOf(AppConfig.getCustomerId()), new ApiCallback(this) {
            @Override
            public void onSuccess(ApiResult result) throws Exception {
                // The rows come from the result's addressList array.
                showAddresses(result.getJsonData().getJSONArray("addressList"));
            }
        });
    }

    private void showAddresses(final JSONArray addresses) throws Exception {
        // getString throws if an entry lacks "address", and that stops the list from being shown.
        String[] rows = new String[addresses.length()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = addresses.getJSONObject(i).getString("address");
        }
        ListView list = findViewById(R.id.address_lv);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // optString returns "" for a missing field, so an address without lng gives "" in
                // that place.
                JSONObject a = addresses.optJSONObject(position);
                String code = a.optString("cityPhoneCode");
                String lng = a.optString("lng");
                String lat = a.optString("lat");
                // Saved as code,address,lng,lat: code "0571", address "A Road 1", lng "120.1" and
                // lat "30.2" become "0571,A Road 1,120.1,30.2".
                AppPrefUtil.saveDefaultDeliveryAddress(code + "," + a.optString("address") + "," + lng + "," + lat);
                // postSticky keeps the event on the bus, so a screen that registers after this
                // activity finishes still receives it.
                EventBus.getDefault().postSticky(new DeliveryAddressEvent(a.optString("address"), code, lng, lat));
                finish();
            }
        });
    }
}
