/*
 * Robolectric tests of the login, registration, password reset and country code screens, each
 * built against backend() by open(). Interaction goes through small helpers: type() sets text,
 * click() clicks and then runs queued main looper work, code() requests an SMS code and reads it
 * back from the backend, and logsIn() or setPassword() finish a flow. AppConfig.customer is static
 * shared state; a successful login sets it, and the tests reset it to null so the next wait on it
 * needs a fresh login. tearDown drains the main looper and then destroys every activity recorded
 * in opened.
 */
package app.zalletix.view.login;

import static app.zalletix.TestSupport.await;
import static app.zalletix.TestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.AppConfig;
import app.zalletix.view.MainActivity;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    /**
     * Every activity built by open() is recorded here so tearDown can destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper before the activities are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Calls backend() before each build, then runs setup() so the activity is resumed before it is
     * returned.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        backend();
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static TextView v(Activity a, int id) {
        // Returns TextView through the generic findViewById, so EditText ids work too; a
        // non-TextView id throws ClassCastException.
        return a.findViewById(id);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling makes work posted by the click run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        v(a, id).setText(text);
    }

    private static void skip() {
        // Moves the main looper clock two seconds forward, running everything scheduled within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Intent next(Class<?> type) {
        // getNextStartedActivity removes the intent it returns from the queue, so each started
        // screen can be matched only once.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Clicks the send button, waits until its label ends with "s", skips two seconds, then asks
     * backend() for the code stored for this phone and type; callers pass 0 for registration, 2
     * for code login and 3 for reset.
     */
    private static String code(Activity a, int button, String phone, int type) throws Exception {
        click(a, button);
        TextView b = v(a, button);
        await(() -> b.getText().toString().endsWith("s"));
        skip();
        return backend().verifyCode(phone, type);
    }

    private static void logsIn(Activity a, String phone) throws Exception {
        click(a, R.id.login_btn);
        // Login is complete only when the customer is set and the screen is finishing.
        await(() -> AppConfig.customer != null && a.isFinishing());
        assertEquals(phone, AppConfig.customer.getMobile());
        next(MainActivity.class);
        // Cleared so that a later login has to set it again.
        AppConfig.customer = null;
    }

    private static void setPassword(Activity r) {
        // The password section psw_ll must be visible after next_btn, before the password can be
        // typed and confirmed.
        click(r, R.id.next_btn);
        assertEquals(View.VISIBLE, r.findViewById(R.id.psw_ll).getVisibility());
        type(r, R.id.psw_cet, "pass123");
        click(r, R.id.confirm_btn);
    }

    /**
     * Fills all three fields, clicks next and compares the latest toast exactly.
     */
    private static void says(Activity a, String phone, String code, String guide, String toast) {
        type(a, R.id.phone_cet, phone);
        type(a, R.id.verify_cet, code);
        type(a, R.id.guider_code_cet, guide);
        click(a, R.id.next_btn);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test // a new phone registers with the sent code and the password typed on the next step, and closes open login screens;
    // it logs in by that password and by code; a reset password logs in
    public void registerThenLogIn() throws Exception {
        // An 8-digit value from 10000000 to 99999999 follows "137", giving 11 digits (nextInt 0
        // gives 13710000000); a random number keeps repeated runs from hitting a phone that is
        // already registered.
        String p = "137" + (10000000 + new Random().nextInt(90000000));
        // Opened first, so the test can check that a finished registration also closes this login
        // screen.
        Activity l0 = open(LoginByAccountsActivity.class, new Intent());
        Activity r = open(RegisterActivity.class, new Intent());
        type(r, R.id.phone_cet, p);
        type(r, R.id.verify_cet, code(r, R.id.verify_btn, p, 0));
        setPassword(r);
        await(() -> AppConfig.customer != null && l0.isFinishing());
        assertEquals(p, AppConfig.customer.getMobile());
        assertTrue(r.isFinishing());
        // A new registration continues to CompleteInfoActivity.
        next(CompleteInfoActivity.class);
        AppConfig.customer = null;
        // The mobile extra supplies the phone, so only the password is typed.
        Activity l = open(LoginByAccountsActivity.class, new Intent().putExtra("mobile", p));
        type(l, R.id.password_et, "pass123");
        logsIn(l, p);
        // This instance is driven through phone_cet and verification_code_cet with a type 2 code.
        Activity l1 = open(LoginByAccountsActivity.class, new Intent().putExtra("isOpenWXLogin", 1));
        type(l1, R.id.phone_cet, p);
        type(l1, R.id.verification_code_cet, code(l1, R.id.verification_tv, p, 2));
        logsIn(l1, p);
        Activity l2 = open(LoginByAccountsActivity.class, new Intent().putExtra("mobile", p));
        click(l2, R.id.forget_password_tv);
        // The forgot-password link's intent is taken from the queue and used to build the reset
        // screen.
        Activity f = open(ForgetPwdActivity.class, next(ForgetPwdActivity.class));
        type(f, R.id.verify_cet, code(f, R.id.verify_btn, p, 3));
        type(f, R.id.psw_cet, "abc123");
        click(f, R.id.confirm_btn);
        await(f::isFinishing);
        // l2 stayed open during the reset and now logs in with the new password.
        type(l2, R.id.password_et, "abc123");
        logsIn(l2, p);
    }

    @Test // a registered phone gets the "already registered" dialog; its OK opens login with the number
    public void registeredPhone() throws Exception {
        Activity r = open(RegisterActivity.class, new Intent());
        // The test relies on this number already being registered in the backend data.
        type(r, R.id.phone_cet, "13800000000");
        click(r, R.id.verify_btn);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) d.findViewById(R.id.tv_title)).getText().toString().contains("13800000000"));
        // After the refusal the send button must be usable again.
        assertTrue(v(r, R.id.verify_btn).isEnabled());
        d.findViewById(R.id.btn_ok).performClick();
        assertTrue(r.isFinishing());
        Activity l = open(LoginByAccountsActivity.class, next(LoginByAccountsActivity.class));
        assertEquals("13800000000", v(l, R.id.phone_cet).getText().toString());
    }

    @Test // a wrong password stays with the button enabled; 123456 logs in
    public void passwordLogin() throws Exception {
        Activity a = open(LoginByAccountsActivity.class, new Intent());
        // Without the phoneAreaSwitch preference the country row is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.choice_country_rl).getVisibility());
        type(a, R.id.phone_cet, "13800000000");
        type(a, R.id.password_et, "654321");
        click(a, R.id.login_btn);
        // The toast shows the server's message; BackendServer answers a bad password with "wrong
        // password".
        await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(v(a, R.id.login_btn).isEnabled());
        assertFalse(a.isFinishing());
        assertNull(AppConfig.customer);
        // Time is advanced before the second attempt so that timed work left by the first one has
        // run.
        skip();
        type(a, R.id.password_et, "123456");
        logsIn(a, "13800000000");
    }

    @Test // each rule of the register step gives its toast, the invitation code mandatory once the server's config says so;
    // a bound mobile registers with that field hidden and empty
    public void registerToasts() throws Exception {
        // Reads the backend's private seed by reflection and changes it in place: p becomes a
        // bound mobile and the invitation code becomes mandatory.
        JsonObject seed = ReflectionHelpers.getField(backend(), "seed");
        String p = "136" + (10000000 + new Random().nextInt(90000000));
        seed.getAsJsonArray("boundMobiles").add(p);
        seed.getAsJsonObject("registerConfig").addProperty("isInvitationCodeOpen", 1);
        try {
            Activity r = open(RegisterActivity.class, new Intent());
            assertEquals(View.GONE, r.findViewById(R.id.choice_country_rl).getVisibility());
            // A hint on the invitation field shows the register config has arrived.
            await(() -> v(r, R.id.guider_code_cet).getHint() != null);
            assertEquals(View.VISIBLE, r.findViewById(R.id.guider_code_fl).getVisibility());
            // Each call leaves one rule broken; for example, a code of a single space counts as no
            // code at all.
            says(r, "", "", "", "请输入手机号码");
            says(r, "1380000", "", "", "手机号码不正确");
            says(r, "13712345678", " ", "", "请输入验证码");
            says(r, "13712345678", "123456", "ZX100", "邀请码格式错误");
            says(r, "13712345678", "123456", "", "请输入邀请码");
            type(r, R.id.phone_cet, p);
            type(r, R.id.verify_cet, code(r, R.id.verify_btn, p, 0));
            // For a bound number BackendServer answers the send request with checkResult 2, and
            // the invitation field is hidden after it.
            assertEquals(View.GONE, r.findViewById(R.id.guider_code_fl).getVisibility());
            setPassword(r);
            await(() -> AppConfig.customer != null);
            assertEquals(p, AppConfig.customer.getMobile());
            AppConfig.customer = null;
        } finally {
            // Restores the mandatory flag so other tests see it off again; p stays among the bound
            // mobiles.
            seed.getAsJsonObject("registerConfig").addProperty("isInvitationCodeOpen", 0);
        }
    }

    @Test // with the area switch on, the picked country sets the phone length: 852 -> 20, 86 -> 11
    public void countryPicker() throws Exception {
        // Commits the switch into the "u1city_sp" preferences before either screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("u1city_sp", 0).edit().putString("phoneAreaSwitch", "1").commit();
        for (Activity a : new Activity[]{open(LoginByAccountsActivity.class, new Intent()), open(RegisterActivity.class, new Intent())}) {
            assertEquals(View.VISIBLE, a.findViewById(R.id.choice_country_rl).getVisibility());
            // Picks row 1 and then row 0 on each screen, so each change is seen in both
            // directions.
            for (int i : new int[]{1, 0}) {
                click(a, R.id.choice_country_rl);
                Intent in = next(ChoiceCountryActivity.class);
                Activity c = open(ChoiceCountryActivity.class, in);
                ((ListView) c.findViewById(R.id.country_lv)).performItemClick(null, i, i);
                // The picker's result does not reach the calling screen by itself here, so
                // receiveResult passes it into that screen's onActivityResult.
                shadowOf(a).receiveResult(in, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
                assertEquals(i == 1 ? "+852" : "+86", v(a, R.id.country_code_tv).getText().toString());
                // The first input filter must be a LengthFilter whose maximum follows the country:
                // 20 for +852, 11 for +86.
                assertEquals(i == 1 ? 20 : 11, ((InputFilter.LengthFilter) v(a, R.id.phone_cet).getFilters()[0]).getMax());
            }
        }
    }
}
