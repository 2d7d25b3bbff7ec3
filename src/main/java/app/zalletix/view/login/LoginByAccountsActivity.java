/*
 * Drives a phone login screen that signs in either with a password or with a verification code,
 * choosing the mode from the launching intent. onCreateMvp reads the intent, shows the matching
 * input block and, when a stored switch is on, detects the country code from the telephony
 * network. Click handling checks the phone number against domestic or international rules, then
 * hands requests to the presenter. The presenter answers through the result callbacks, which
 * either start the code countdown or pass the returned JSON to an authorization step. The area
 * code and the international flag are shared state, set by detection or by the country picker and
 * read by both login and code requests.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppConfig;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.event.CountryChangeEvent;
import app.zalletix.presenter.H5.H5Navigator;
import app.zalletix.utils.AppPrefUtil;
import app.zalletix.utils.PhoneAreaUtils;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.watcher.PasswordTextWatcher;
import com.u1city.androidframe.common.system.KeyboardUtil;
import com.u1city.androidframe.common.text.encode.PasswordEncoder;
import com.u1city.androidframe.common.text.PhoneValidator;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.customView.ClearEditText;
import com.u1city.androidframe.customView.CountTimer;
import com.u1city.module.common.ApiResult;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Desc 账号和密码登录
 */
public class LoginByAccountsActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter>
        implements LoginContract.View, CountTimer.OnBacllkCountTimer {

    /**
     * These fields are package-private because the binder assigns them directly; they are null
     * before bind and again after unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.country_code_tv)
    TextView countryCodeTv;
    @Bind(R.id.choice_country_rl)
    RelativeLayout choiceCountryRl;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.show_password_iv)
    ImageView showPasswordIv;
    @Bind(R.id.blank_password_iv)
    ImageView blankPasswordIv;
    @Bind(R.id.tip_tv)
    TextView tipTv;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.password_ll)
    LinearLayout passwordLl;
    @Bind(R.id.verifycode_ll)
    LinearLayout verfyCodeLl;
    @Bind(R.id.verification_code_cet)
    ClearEditText verificationCodeCet;
    @Bind(R.id.verification_tv)
    TextView verificationTv;
    @Bind(R.id.forget_password_tv)
    TextView forgetPasswordTv;

    /**
     * 计时器
     **/
    private CountTimer mCountTimer;
    /**
     * 国家码
     **/
    private String mPhoneAreaCode = "";
    /**
     * 判断是否是国际区号
     **/
    private boolean mIsInternationPhone = false;

    /**
     * 快速点击
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();
    /**
     * 是否需要验证码登录
     ***/
    private int isOpenWXLogin = 0;


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login;
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().setToolbar(toolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        // Registers the close action so onReceiveBroadCast can finish this screen when that
        // broadcast arrives.
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        setImmersion();
        setU1cityBaseToolBar(toolbar, "账号密码登录");

        // initIntent must run before the visibility switch below, because it sets isOpenWXLogin.
        // Its default of 0 gives the password layout.
        initIntent();
        // A value of 1 shows the code block and hides forgot-password. Any other value, including
        // a missing extra, shows the password block.
        if (isOpenWXLogin == 1) {
            passwordLl.setVisibility(View.GONE);
            verfyCodeLl.setVisibility(View.VISIBLE);
            forgetPasswordTv.setVisibility(View.GONE);
        } else {
            passwordLl.setVisibility(View.VISIBLE);
            verfyCodeLl.setVisibility(View.GONE);
            forgetPasswordTv.setVisibility(View.VISIBLE);
        }


        // setFlags replaces all paint flags with underline only, which clears anti-aliasing, so
        // the next line turns it back on.
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolTv.getPaint().setAntiAlias(true);
        protocolTv.setText("《用户注册协议》");


        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action runs the same login path as the button. Returning false
                // lets the editor still apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                }
                return false;
            }
        });
        passwordEt.addTextChangedListener(new PasswordTextWatcher(passwordEt, this));

        //初始化国家区号
        String phoneAreaCode = AppPrefUtil.getPhoneAreaSwitch(this);
        // Only the stored value "1" shows the country picker and detects the code. Otherwise the
        // fields keep their defaults, so numbers are checked as domestic with an empty area code.
        if (!TextUtil.isEmpty(phoneAreaCode) && phoneAreaCode.equals("1")) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }

    }


    /**
     * 初始化意图
     */
    private void initIntent() {
        // Prefills the phone field with the cursor at its end, reads the login mode and sets the
        // hint text. A null intent leaves every default in place.
        Intent intent = getIntent();
        if (intent != null) {
            //填充手机号
            String mobile = intent.getStringExtra("mobile");
            if (!TextUtil.isEmpty(mobile)) {
                phoneCet.setText(mobile);
                phoneCet.setSelection(mobile.length());
            }

            //是否需要验证码登录， 1：是0：否
            isOpenWXLogin = intent.getIntExtra("isOpenWXLogin", 0);

            //注册页跳转过来
            int fromRegister = intent.getIntExtra("fromRegister", 0);
            // Only screens opened with fromRegister equal to 1 get the membership-password hint,
            // which embeds the app name. All others get an empty tip.
            if (fromRegister == 1) {
                tipTv.setText("*如您通过网页或" + AppPrefUtil.getAppName(this) + "领取过会员身份，您可以收到的短信中查看会员密码");
            } else {
                tipTv.setText("");
            }
        }
    }

    /**
     * 根据上网区域自动定位国家码
     */
    private void initLocationByTelephony() {
        // The result holds the code in slot 0 and the country name in slot 1. The code is stored
        // without a plus sign; the plus is added only for display.
        String[] countryCode = PhoneAreaUtils.getCountryByTelephony(this, true);
        // "86" clears the area code and caps input at 11 characters. A code such as "44" is stored
        // as "44" and allows up to 20 characters. The label shows "+" followed by the code in both
        // cases.
        if ("86".equals(countryCode[0])) {
            //国内的区号为空
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            //限制长度
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            //国外的保存区号
            mPhoneAreaCode = countryCode[0];
            mIsInternationPhone = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        countryCodeTv.setText("+" + countryCode[0]);
        countryNameTv.setText(countryCode[1]);
    }

    /**
     * 登录
     */
    private void login() {
        // The fast-click guard runs before validation, so a rapid second tap returns silently with
        // no toast.
        if (mFastClickAvoider.isFastClick()) return;


        String phone = phoneCet.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        String verifycode = verificationCodeCet.getText().toString().trim();
        if (TextUtil.isEmpty(phone)) {
            showToast("请输入手机号码");
            return;
        }

        // Only one of these two checks applies, chosen by mIsInternationPhone. Domestic numbers
        // must pass isMobile, and international ones must pass isInternationalMobile.
        if (!PhoneValidator.isMobile(phone) && !mIsInternationPhone) {
            showToast("手机号码不正确");
            return;
        }
        if (!PhoneValidator.isInternationalMobile(phone) && mIsInternationPhone) {
            showToast("手机号码不正确");
            return;
        }

        // Mode 1 requires a code and then sends login type 2 with the code and an empty password.
        // Any other mode requires a password and sends type 1 with the encoded password and a null
        // code. Both requests pass the current area code, which is empty for domestic numbers.
        if (isOpenWXLogin == 1) {
            if (TextUtil.isBlank(verifycode)) {
                showToast("请输入验证码");
                return;
            }

        } else {
            if (TextUtil.isEmpty(password)) {
                showToast("请输入密码");
                return;
            }
        }


        //根据登录类型请求
        if (isOpenWXLogin == 1) {
            //动态码登录
            getPresenter().mobileLogin("", phone, 2, "", AppConfig.getBusinessId(), verifycode, mPhoneAreaCode);
        } else {
            //密码登录
            getPresenter().mobileLogin("", phone, 1, PasswordEncoder.encode(password), AppConfig.getBusinessId(), null, mPhoneAreaCode);
        }


    }

    /**
     * 登录成功后进行淘宝授权
     **/
    private void loadCustomerInfo(JSONObject jsonExtra) {
        // Reads the phone and password from the fields when the login result arrives, and passes
        // them with the login JSON to the authorization step.
        String phone = phoneCet.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();


        // On success the result code goes to handleAuthResult. On failure only the login button is
        // re-enabled, leaving the user on this screen.
        TBaoAuthUtil.startAuth(this, new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(int result) {
                TBaoAuthUtil.handleAuthResult(result, LoginByAccountsActivity.this, 0,
                        "");
            }

            @Override
            public void onFailure() {
                loginBtn.setEnabled(true);
            }
        }, " ", jsonExtra, phone, password);
    }

    @OnClick({R.id.choice_country_rl, R.id.show_password_iv, R.id.blank_password_iv,
            R.id.verification_tv, R.id.forget_password_tv, R.id.login_btn, R.id.protocol_tv})
    public void onViewClicked(View view) {
        // Each case matches one id listed in the click annotation and in the binder. An id missing
        // from either list never reaches this switch.
        switch (view.getId()) {
            case R.id.choice_country_rl:
                Intent intent = new Intent(this, ChoiceCountryActivity.class);
                // Request code 0 is the only code onActivityResult acts on, so the picked country
                // is read there.
                startActivityForResult(intent, 0);
                break;
            case R.id.show_password_iv:
                // Switches the field to visible text and swaps the eye icons so that only one is
                // shown, then places the cursor at the end of the text.
                passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.blank_password_iv:
                passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.verification_tv:
                //验证码
                String phone = phoneCet.getText().toString().trim();

                // The number is validated with the same rules as login, before the fast-click
                // guard, so invalid input always gets a toast.
                if (TextUtil.isBlank(phone)) {
                    showToast("请输入手机号码");
                    return;
                }

                if (!PhoneValidator.isMobile(phone) && !mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }
                if (!PhoneValidator.isInternationalMobile(phone) && mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;

                }
                if (mFastClickAvoider.isFastClick()) return;
                // The button stays disabled until the presenter responds. getVerifyCodeResult
                // re-enables it on failure; otherwise endTimerTvColor does so when the countdown
                // ends.
                verificationTv.setEnabled(false);
                verificationCodeCet.requestFocus();
                KeyboardUtil.showSoftInput(verificationCodeCet, this);

                //type 2，获取动态码
                getPresenter().getVerifyCode(phone, 2, AppConfig.getBusinessId(), mPhoneAreaCode);
                break;
            case R.id.forget_password_tv:
                //事件
                MobclickAgent.onEvent(this, "loginForgotPwdEvent");
                Intent intent2 = new Intent(this, ForgetPwdActivity.class);
                // Passes the current number so the reset screen can prefill it.
                intent2.putExtra("telNo", phoneCet.getText().toString().trim());
                startActivity(intent2, true);
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.protocol_tv:
                new H5Navigator(this).openAgreement("用户注册协议");
                break;
        }
    }

    /**
     * 获取游客信息
     */
    @Override
    public void getVisitorInfoResult(ApiResult apiResult) {

    }

    /**
     * 获取验证码
     **/
    @Override
    public void getVerifyCodeResult(boolean success, ApiResult apiResult) {
        // The timer is created once and reused for later requests. Auto-enable is off, so
        // endTimerTvColor is what re-enables the code button.
        if (success) {
            if (mCountTimer == null) {
                mCountTimer = new CountTimer(verificationTv);
                mCountTimer.setAutoEnable(false);
                mCountTimer.setOnBacllkCountTimer(this);
            }
            mCountTimer.start();
        } else {
            verificationTv.setEnabled(true);
        }
        // The login button is re-enabled whether or not the code request succeeded.
        loginBtn.setEnabled(true);

    }

    /**
     * 手机号登录
     */
    @Override
    public void getMobileLoginResult(boolean success, ApiResult apiResult) {
        // Success passes the returned JSON to authorization, which handles the button on failure.
        // A failed login re-enables the button here.
        if (success) {
            loadCustomerInfo(apiResult.getJsonData());
        } else {
            loginBtn.setEnabled(true);
        }

    }

    /**
     * 获取导购员信息
     */
    @Override
    public void getGuiderInfoSuccess(ApiResult apiResult) {

    }


    // 通过导购员号获取导购员信息成功
    @Override
    public void getGuiderInfoByCodeSuccess() {

    }

    /**
     * 验证码修改密码
     */
    @Override
    public void getMobileUpatePwd(boolean success) {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the country picker, is handled. A null data intent leaves every
        // field and preference unchanged.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    String countryName = data.getStringExtra("CountryName");
                    String areaCode = data.getStringExtra("AreaCode");

                    countryNameTv.setText(countryName);
                    countryCodeTv.setText( "+" + areaCode);

                    // Saves the name and the raw code, then posts an event so subscribers can
                    // refresh their country display.
                    AppPrefUtil.setCountryName(countryName);
                    AppPrefUtil.setCountryAreaCode(areaCode);
                    EventBus.getDefault().post(new CountryChangeEvent());


                    // Follows the same rule as initLocationByTelephony: "86" becomes an empty code
                    // with an 11-character limit, and any other code is kept with a 20-character
                    // limit. The saved area code is this normalised value, so "86" is stored as
                    // empty.
                    mPhoneAreaCode = areaCode;
                    if (mPhoneAreaCode.equals("86")) {
                        mPhoneAreaCode = "";
                        mIsInternationPhone = false;

                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        mIsInternationPhone = true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    AppPrefUtil.setPhoneAreaCode(mPhoneAreaCode);
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Finishes only for the action registered in onCreateMvp; the base class has already
        // handled the broadcast above.
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        //事件
        MobclickAgent.onEvent(this, "loginAccountBackEvent");
        // Records the back event, then closes through finishAnimation instead of the default back
        // handling.
        finishAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so the start and end are paired as one
        // visit.
        StatService.onPageStart(this, "账号密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "账号密码登录");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so it cannot update verificationTv after the screen is
        // gone.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }


    /***
     * 计时器
     */
    @Override
    public void startTimerTvColor() {
        // Called when the countdown starts; it only greys the label, since the button is already
        // disabled by the click.
        verificationTv.setTextColor(getResources().getColor(R.color.light_text_color));

    }

    @Override
    public void endTimerTvColor() {
        // Called when the countdown ends; it re-enables the code button and restores its active
        // color.
        verificationTv.setEnabled(true);
        verificationTv.setTextColor(getResources().getColor(R.color.tab_press_color));

    }
}
