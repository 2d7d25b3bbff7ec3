/*
 * Sends three customer lookups through ApiClient and checks which callback each one reached. It
 * does this by comparing an ordered list of recorded strings.
 */
package app.zalletix.api;

import static org.junit.Assert.assertEquals;

import app.zalletix.TestSupport;

import com.u1city.module.common.ApiCallback;
import com.u1city.module.common.ApiResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final List<String> events = new ArrayList<>();
    private final ApiCallback recorder = new ApiCallback(null) {
        @Override
        public void onSuccess(ApiResult result) throws Exception {
            events.add("success " + result.getString("mobile"));
        }

        @Override
        public void onFail(ApiResult result) {
            events.add("fail " + result.getMessage());
        }

        @Override
        public void onFailure(int failure) {
            events.add("error " + failure);
        }
    };

    /** An answer reaches onSuccess, a failure code onFail, a dead server onError and so onFailure. */
    @Test
    public void answersReachTheCallback() throws Exception {
        TestSupport.backend();
        ApiClient.getInstance().getCustomerInfo("10001", recorder);
        await(1);
        ApiClient.getInstance().getCustomerInfo("99", recorder);
        await(2);
        // Binding port 0 and closing the socket yields a free port where nothing listens. The
        // third request therefore cannot connect and is reported with code -1.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("zalletix.api.url", "http://127.0.0.1:" + socket.getLocalPort());
        ApiClient.getInstance().getCustomerInfo("10001", recorder);
        await(3);
        // Waiting for one more event after each call keeps the three entries in call order.
        assertEquals(Arrays.asList("success 13800000000", "fail unknown customer", "error -1"), events);
    }

    private void await(final int count) throws Exception {
        // Uses >= rather than ==, so an extra event cannot stall the wait.
        TestSupport.await(() -> events.size() >= count);
    }
}
