package app.zalletix.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.u1city.module.common.ApiCallback;
import com.u1city.module.common.ApiResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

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
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("zalletix.api.url", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("zalletix.api.url");
        server.stop();
    }

    @Test
    public void knownCustomerSucceeds() throws Exception {
        ApiClient.getInstance().getCustomerInfo("10001", recorder);
        assertEquals(Collections.singletonList("success 13800000000"), awaitEvents());
    }

    @Test
    public void unknownCustomerFails() throws Exception {
        ApiClient.getInstance().getCustomerInfo("99", recorder);
        assertEquals(Collections.singletonList("fail unknown customer"), awaitEvents());
    }

    @Test
    public void deadServerIsAnError() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("zalletix.api.url", "http://127.0.0.1:" + socket.getLocalPort());
        ApiClient.getInstance().getCustomerInfo("10001", recorder);
        assertEquals(Collections.singletonList("error -1"), awaitEvents());
    }

    private List<String> awaitEvents() throws InterruptedException {
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }
}
