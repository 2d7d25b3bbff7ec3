/*
 * Resets a password. It requests a code for the entered phone, then sends phone, code and encoded
 * new password through LoginPresenter. Controls for country, inviter and next are hidden and the
 * password row is shown. The code button is disabled while a request runs and is re-enabled only
 * on failure. A successful update shows a toast and closes the screen.
 */
package app.zalletix.view.login;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppConfig;

import com.u1city.androidframe.common.text.PhoneValidator;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.text.encode.PasswordEncoder;
import com.u1city.androidframe.common.watcher.PasswordTextWatcher;
import com.u1city.androidframe.customView.CountTimer;
import com.u1city.module.common.ApiResult;

/** Resets the password with a verification code (type 3), on the register screen's layout. */
public class ForgetPwdActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View, View.OnClickListener {
    private static final int TYPE_FORGET_PASSWORD = 3;
    private EditText phoneCet;
    private EditText verifyCet;
    private EditText pswCet;
    private TextView verifyBtn;
    /**
     * Created on the first successful code request and reused afterwards, so every later send
     * restarts the same timer; onDestroy cancels it.
     */
    private CountTimer mCountTimer;

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_register_or_forgetpsw;
    }

    @Override
    protected void onCreateMvp() {
        // The empty title passed here is replaced by the text set on toolbar_title on the next
        // line.
        setU1cityBaseToolBar(findViewById(R.id.toolbar), "");
        ((TextView) findViewById(R.id.toolbar_title)).setText("忘记密码");
        findViewById(R.id.choice_country_rl).setVisibility(View.GONE);
        findViewById(R.id.inviter_ll).setVisibility(View.GONE);
        findViewById(R.id.next_btn).setVisibility(View.GONE);
        findViewById(R.id.psw_ll).setVisibility(View.VISIBLE);
        phoneCet = findViewById(R.id.phone_cet);
        verifyCet = findViewById(R.id.verify_cet);
        pswCet = findViewById(R.id.psw_cet);
        verifyBtn = findViewById(R.id.verify_btn);
        // Prefills the phone from the telNo extra; if there is no extra, the field stays empty.
        phoneCet.setText(getIntent().getStringExtra("telNo"));
        pswCet.addTextChangedListener(new PasswordTextWatcher(pswCet, this));
        verifyBtn.setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks run in order, and the phone is checked for both buttons. Example: an invalid
        // phone on verify_btn shows the phone toast and sends no request.
        String phone = phoneCet.getText().toString().trim();
        if (!PhoneValidator.isMobile(phone)) {
            showToast("手机号码不正确");
        } else if (v.getId() == R.id.verify_btn) {
            // Disabling the button keeps a second tap from sending another request while one is
            // pending; getVerifyCodeResult re-enables it on failure.
            verifyBtn.setEnabled(false);
            getPresenter().getVerifyCode(phone, TYPE_FORGET_PASSWORD, AppConfig.getBusinessId(), "");
        } else if (TextUtil.isBlank(verifyCet.getText().toString())) {
            showToast("请输入验证码");
        } else if (!PasswordTextWatcher.isValidPassword(pswCet.getText().toString())) {
            showToast("登录密码至少为6至16位");
        } else {
            // The code is trimmed after the isBlank check, the password is encoded before sending,
            // and the area code goes out empty.
            getPresenter().updatePassword(phone, verifyCet.getText().toString().trim(), PasswordEncoder.encode(pswCet.getText().toString()), "");
        }
    }

    @Override
    public void getVerifyCodeResult(boolean success, ApiResult result) {
        if (success) {
            if (mCountTimer == null) {
                mCountTimer = new CountTimer(verifyBtn);
            }
            mCountTimer.start();
        } else {
            // A failure, including no response at all, re-enables the button so the user can try
            // again.
            verifyBtn.setEnabled(true);
        }
    }

    @Override
    public void getMobileUpatePwd(boolean success) {
        // Only success is handled here; on failure the screen stays open with its input intact.
        if (success) {
            showToast("密码修改成功");
            finishAnimation();
        }
    }

    /**
     * The remaining LoginContract callbacks are not used by this screen, so their bodies are
     * empty.
     */
    @Override
    public void getVisitorInfoResult(ApiResult result) {
    }

    @Override
    public void getMobileLoginResult(boolean success, ApiResult result) {
    }

    @Override
    public void getGuiderInfoSuccess(ApiResult result) {
    }

    @Override
    public void getGuiderInfoByCodeSuccess() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, if a code was ever sent successfully.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
    }
}
