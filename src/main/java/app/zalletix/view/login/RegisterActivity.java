/*
 * Runs a two-step phone sign-up screen. The first step collects the phone number, the SMS
 * verification code, an optional or required invitation code and acceptance of the agreement. The
 * second step shows the password field and submits registration through the presenter. Server
 * replies come back through the LoginContract.View callbacks, and mIsNext records which step is
 * showing, which decides whether back navigation asks for confirmation or leaves. The chosen area
 * code, from telephony or the country picker, sets mPhoneAreaCode and mIsInternationPhone, which
 * change the phone length limit and validation. The register config, fetched on each onStart,
 * decides whether an invitation code is mandatory.
 */
package app.zalletix.view.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.RouteHelper;
import app.zalletix.core.AppConfig;
import app.zalletix.model.event.CountryChangeEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.jsonanalyis.login.GuiderCodeAnalyis;
import app.zalletix.presenter.H5.H5Navigator;
import app.zalletix.sdk.lbs.LbsLocator;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.api.ApiClient;
import app.zalletix.utils.PhoneAreaUtils;
import app.zalletix.utils.AppPrefUtil;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.u1city.androidframe.common.util.NumberUtil;
import com.u1city.androidframe.common.prefs.SpUtil;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.watcher.PasswordTextWatcher;
import com.u1city.androidframe.common.system.KeyboardUtil;
import com.u1city.androidframe.common.text.PhoneValidator;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.text.encode.PasswordEncoder;
import com.u1city.androidframe.customView.ClearEditText;
import com.u1city.androidframe.customView.CountTimer;
import com.u1city.androidframe.utils.json.JsonUtil;
import com.u1city.module.common.ApiCallback;
import com.u1city.module.common.ApiResult;
import com.umeng.analytics.MobclickAgent;

import welrevio.amapcenter.AmapLocationInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class RegisterActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {
    /**
     * Intent extra key for the entry mode; the value 100 marks invited registration, which
     * registers with the intent's guiderId and always routes to the main screen afterwards.
     */
    public static final String FLAG = "flag";
    @Bind(R.id.accept_protocol_iv)
    ImageView acceptProtocolIv;
    @Bind(R.id.account_ll)
    LinearLayout accountLl;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.country_code_tv)
    TextView countryCodeTv;
    @Bind(R.id.choice_country_rl)
    RelativeLayout choiceCountryRl;
    /**
     * Stays -1 when the extra is missing; 100 is the only value the code compares against.
     */
    private int mFlag = -1;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.psw_cet)
    ClearEditText pswCet;
    @Bind(R.id.psw_iv)
    ImageView pswIv;
    @Bind(R.id.psw_ll)
    LinearLayout pswLl;
    @Bind(R.id.inviter_iv)
    ImageView inviterIv;
    @Bind(R.id.inviter_tv)
    TextView inviterTv;
    @Bind(R.id.verify_cet)
    ClearEditText verifyCet;
    @Bind(R.id.verify_btn)
    Button verifyBtn;
    private CountTimer mCountTimer;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * Read from the "guiderId" extra and sent only on the mFlag == 100 registration path.
     */
    private String mGuiderCode;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    private String type;
    /**
     * Empty for area code 86, otherwise the selected code; passed to sendVerifyCode and both
     * register calls.
     */
    private String mPhoneAreaCode = "";
    /**
     * When true the phone field allows 20 characters and is checked with isInternationalMobile;
     * when false it allows 11 and is checked by length or isMobile.
     */
    private boolean mIsInternationPhone = false;
    /**
     * True while the password step is visible; set by next() and cleared by backPreSetting().
     */
    private boolean mIsNext = false;
    /**
     * Agreement checkbox state; it starts accepted and the next button refuses to continue while
     * it is false.
     */
    private boolean mIsSelected = true;
    private boolean mIsOpen = false;
    @Bind(R.id.guider_code_cet)
    ClearEditText guiderCodeCet;
    @Bind(R.id.inviter_ll)
    LinearLayout inviterLl;
    @Bind(R.id.next_btn)
    Button nextBtn;

    /**
     * onConfirm and the verify button consult this same instance, so a click on one can suppress a
     * quick click on the other.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    @Bind(R.id.guider_code_fl)
    FrameLayout guiderCodeFl;

    /**
     * Loaded from the register config; 1 makes the invitation code mandatory, and any other value
     * leaves it optional.
     */
    private int isInvitationCodeOpen = 0;
    /**
     * These third-party login fields are filled only when the intent carries "threeLoginFinish";
     * otherwise they stay empty strings and are sent empty.
     */
    private String threeLoginFinish = "";

    private String openId = "";
    private String sex = "";

    private String nickName = "";
    private String avatarUrl = "";
    private String authorizeCode = "";
    private String authorizeType = "";

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_register_or_forgetpsw;
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().setToolbarImmersion(toolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        // The back arrow confirms before leaving the password step; on the first step it logs an
        // analytics event and closes.
        mFlag = getIntent().getIntExtra(FLAG, -1);
        // 引导注册
        mGuiderCode = getIntent().getStringExtra("guiderId");
        setImmersion();
        toolbarTitle.setText("注册");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                if (mIsNext) {
                    showLogoutSettingPassword();
                } else {
                    MobclickAgent.onEvent(RegisterActivity.this, "loginRegisterBackEvent");
                    finishAnimation();
                }
            }
        });
        initLocation();
        initViews();
    }

    private void initLocation() {
        // Only triggers a location request; the callback ignores the result.
        LbsLocator.locate(this, new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocationInfo locationInfo) {
            }
        });
    }


    private void initViews() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // openId and sex are stored here but never read elsewhere in this class.
        if (intent.getStringExtra("threeLoginFinish") != null) {
            threeLoginFinish = intent.getStringExtra("threeLoginFinish");
            openId = intent.getStringExtra("openId");
            sex = intent.getStringExtra("sex");
            nickName = intent.getStringExtra("NickName");
            avatarUrl = intent.getStringExtra("AvatarUrl");
            authorizeCode = intent.getStringExtra("authorizeCode");
            authorizeType = intent.getStringExtra("authorizeType");

        }
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        protocolTv.getPaint().setAntiAlias(true);// 抗锯齿
        protocolTv.setText("用户注册协议");

        if (AppConfig.isInviterEnabled()) {
            inviterLl.setVisibility(View.VISIBLE);
        } else {
            inviterLl.setVisibility(View.GONE);
        }

        // The country row appears only when the stored switch equals "1"; otherwise mPhoneAreaCode
        // stays "" and domestic 11-digit rules apply.
        if ("1".equals(AppPrefUtil.getPhoneAreaSwitch(this))) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }

        pswCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // IME "Go" on the password field submits directly; returning false keeps the
                // default editor handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirm();
                }
                return false;
            }
        });

        // 输入框监听密码规则
        pswCet.addTextChangedListener(new PasswordTextWatcher(pswCet, RegisterActivity.this));
        // Tag 0 means the password is hidden and 1 means visible; the psw_iv click casts this tag
        // to Integer, so it must be set before the first click.
        pswIv.setTag(0);
    }

    /**
     * info[0] is the area code and info[1] the country name. For example "86" gives mPhoneAreaCode
     * "" with an 11-character limit, while "44" gives "44" with a 20-character limit; the label
     * still shows "+86" or "+44".
     */
    public void initLocationByTelephony() {
        String[] info = PhoneAreaUtils.getCountryByTelephony(this, true);
        if ("86".equals(info[0])) {
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneAreaCode = info[0];
            mIsInternationPhone = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        countryCodeTv.setText("+" + info[0]);
        countryNameTv.setText(info[1]);
    }

    /**
     * Confirmation before abandoning the password step: OK returns to the first step and cancel
     * only closes the dialog.
     */
    private void showLogoutSettingPassword() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // setContentView comes after show() so the custom layout replaces the alert's built
        // content rather than being overwritten when it is built.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_setting_password);
        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.backPreSetting();
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears the typed password when going back; the phone number and verification code are kept.
     */
    private void backPreSetting() {
        mIsNext = false;
        accountLl.setVisibility(View.VISIBLE);
        pswLl.setVisibility(View.GONE);
        pswCet.setText("");
    }

    private void next() {
        mIsNext = true;
        hideSoftKeyBoard();
        accountLl.setVisibility(View.GONE);
        pswLl.setVisibility(View.VISIBLE);
    }

    /**
     * Offers to switch to account login when sending a code reports that the number is already
     * registered.
     */
    private void showPhoneAlreadyRegister() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_phone_already_register);
        TextView tv = dialog.getWindow().findViewById(R.id.tv_title);

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("手机号");
        // The number is highlighted and prefixed with the saved area code when the switch is on,
        // e.g. saved code "852" and phone "91234567" show "(852)91234567".
        if ("1".equals(AppPrefUtil.getPhoneAreaSwitch(this)) && !TextUtil.isEmpty(AppPrefUtil.getSavedAreaCode(this))) {
            String str = "(" + AppPrefUtil.getSavedAreaCode(this) + ")" + phoneCet.getText().toString();
            spanUtils.append(str).
                    setForegroundColor(ContextCompat.getColor(this, R.color.color_FF5C30));
        } else {
            spanUtils.append(phoneCet.getText().toString())
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_FF5C30));
        }
        spanUtils.append("已经是会员账号，您可以直接登录！");
        tv.setText(spanUtils.create());
        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules closing, so the login screen still starts with the typed
                // mobile and fromRegister = 1.
                finish();
                AppPrefUtil.saveLastPhone(phoneCet.getText().toString());
                EventBus.getDefault().post(new CountryChangeEvent());
                Intent intent = new Intent(RegisterActivity.this, LoginByAccountsActivity.class);
                intent.putExtra("mobile", phoneCet.getText().toString());
                intent.putExtra("fromRegister", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * 注册
     */
    private void onConfirm() {
        // Checks run in order: empty password, password rule, then blank code. The confirm button
        // is disabled before the request and is re-enabled only by the failure branch of
        // getMobileLoginResult.
        if (!mFastClickAvoider.isFastClick()) {
            String pwd = pswCet.getText().toString();
            String verifyCode = verifyCet.getText().toString();
            if (TextUtil.isEmpty(pwd)) {
                showToast("请输入密码");
            } else if (!PasswordTextWatcher.isValidPassword(pwd)) {
                showToast("登录密码至少为6至16位");
            } else if (TextUtil.isBlank(verifyCode)) {
                showToast("请输入验证码");
            } else {
                // 注册
                confirmBtn.setEnabled(false);
                String deviceId = AppConfig.getDeviceId();
                // Invited registration uses the intent's guider code; every other mode uses the
                // typed invitation code plus the third-party authorization fields.
                if (mFlag == 100) {
                    getPresenter().register(mGuiderCode, phoneCet.getText().toString(), 0,
                            PasswordEncoder.encode(pwd), deviceId, verifyCode, mPhoneAreaCode);
                } else {
                    getPresenter().registerWithAuthorize(guiderCodeCet.getText().toString(), phoneCet.getText().toString(), 0,
                            PasswordEncoder.encode(pwd), deviceId, verifyCode, mPhoneAreaCode, authorizeType, authorizeCode, nickName, avatarUrl);
                }
            }
        }
    }

    /**
     * Set from each successful code send; 2 hides the invitation section and makes the next step
     * ignore any typed code. It is 0 until a code is sent.
     */
    private int checkResult;

    @Override
    public void getVisitorInfoResult(ApiResult result) {

    }

    @Override
    public void getMobileLoginResult(boolean isSuccess, ApiResult result) {
        // On success the user is parsed from the data and given the typed mobile and password
        // before being saved. A non-zero guider id or invited mode routes to the main screen;
        // otherwise the complete-info page gets the verification code.
        if (isSuccess) {
            SpUtil.putBoolean(RegisterActivity.this, "is_first_visit", true);
            UserBean userBean = JsonUtil.getGson().fromJson(result.getData(), UserBean.class);
            userBean.setMobile(phoneCet.getText().toString());
            userBean.setPassword(pswCet.getText().toString());
            AppConfig.saveUser(userBean);
            showToast("注册成功");

            if ((userBean != null ? userBean.getGuiderId() : 0) != 0 || mFlag == 100) {//是否有导购或是否邀请注册
                RouteHelper.toMain(this);
                finishAnimation();
            } else {
                RouteHelper.toCompleteInfo(this, verifyCet.getText().toString());
                finishAnimation();
            }
            // Sent after routing in both success branches.
            sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        } else {
            // A failed registration only re-enables confirm, so the user can retry with the same
            // inputs.
            confirmBtn.setEnabled(true);
        }
    }

    @Override
    public void getGuiderInfoSuccess(ApiResult result) {
        // Fills the invitation field from "guiderCode"; if the key is absent the field is left
        // unchanged.
        try {
            String str = result.getString("guiderCode");
            TextUtil.setTextSafely(guiderCodeCet, str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGuiderInfoByCodeSuccess() {
        // When an invitation code was entered, this success callback is the only way the password
        // step is reached.
        next();
    }

    @OnClick({R.id.confirm_btn, R.id.choice_country_rl,
            R.id.protocol_tv, R.id.verify_btn, R.id.accept_protocol_iv, R.id.inviter_title_ll,
            R.id.scan_code_iv, R.id.next_btn, R.id.psw_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                onConfirm();
                break;
            case R.id.scan_code_iv:
                Intent intent = new Intent(this, ScannerCameraActivity.class);
                intent.putExtra("activityTag", "activityTag");
                // Request code 999 is matched in onActivityResult to read the scanned code.
                startActivityForResult(intent, 999);
                break;
            case R.id.choice_country_rl:
                Intent intent1 = new Intent(this, ChoiceCountryActivity.class);
                // Request code 0 is matched in onActivityResult to apply the chosen country.
                startActivityForResult(intent1, 0);
                break;
            case R.id.accept_protocol_iv:
                // Toggles acceptance and greys the next button while it is unaccepted.
                if (mIsSelected) {
                    mIsSelected = false;
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_gray);
                    acceptProtocolIv.setImageResource(R.drawable.ic_choose_no);
                } else {
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
                    acceptProtocolIv.setImageResource(R.drawable.ic_choose);
                    mIsSelected = true;
                }

                break;
            case R.id.next_btn:
                // Domestic numbers are checked only for exactly 11 characters here, while
                // international numbers must pass isInternationalMobile.
                String phoneNum = phoneCet.getText().toString().trim();
                String guide = guiderCodeCet.getText().toString().trim();
                if (phoneNum.isEmpty()) {
                    showToast("请输入手机号码");
                    return;
                } else if (phoneNum.length() != 11 && !mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                } else if (!PhoneValidator.isInternationalMobile(phoneNum) && mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                } else if (TextUtil.isBlank(verifyCet.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                } else {
                    // With checkResult 2 any typed code is dropped. Otherwise an empty code is
                    // rejected when the config requires one, and a non-empty code must be exactly
                    // 6 characters, so "12345" shows the format error.
                    if (checkResult == 2) {
                        guide = "";
                    } else {
                        if (isInvitationCodeOpen == 1 && TextUtil.isEmpty(guide)) {
                            showToast("请输入邀请码");
                            return;
                        } else if (!TextUtil.isEmpty(guide) && guide.length() != 6) {
                            showToast("邀请码格式错误");
                            return;
                        }
                    }
                    if (!mIsSelected) {
                        showToast("请勾选用户注册协议");
                        return;
                    }
                    // 引导注册显示输入密码框
                    if (!TextUtil.isEmpty(guide)) {
                        // The lookup is asynchronous. On success, getGuiderInfoByCodeSuccess
                        // switches to the password step.
                        getPresenter().getGuiderInfoByCode(guide);
                    } else {
                        next();
                    }
                }
                break;
            case R.id.inviter_title_ll:
                mIsOpen = !mIsOpen;
                updateInvitationCode(mIsOpen);
                break;
            case R.id.psw_iv:
                // Switching the input type can move the cursor, so the selection is put back at
                // the end of the trimmed text.
                if ((Integer) view.getTag() == 0) {
                    pswCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                    view.setTag(1);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_on);
                } else {
                    pswCet.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    view.setTag(0);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_off);
                }
                pswCet.setSelection(pswCet.getText().toString().trim().length());
                break;
            case R.id.verify_btn:
                String phone = phoneCet.getText().toString().trim();
                if (TextUtil.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else if (PhoneValidator.isMobile(phone) || mIsInternationPhone) {
                    if (PhoneValidator.isInternationalMobile(phone) || !mIsInternationPhone) {
                        if (!mFastClickAvoider.isFastClick()) {
                            // The button stays disabled until getVerifyCodeResult re-enables it on
                            // failure or the countdown takes it over on success.
                            verifyBtn.setEnabled(false);
                            verifyCet.requestFocus();
                            KeyboardUtil.showSoftInput(verifyCet, this);
                            getPresenter().sendVerifyCode(phone, 0, AppConfig.getDeviceId(), mPhoneAreaCode, authorizeCode, authorizeType);
                        }
                    } else {
                        showToast("手机号码不正确");
                    }
                } else {
                    showToast("手机号码不正确");
                }
                break;
            case R.id.protocol_tv://用户注册协议
                new H5Navigator(this).openAgreement("用户注册协议");
                break;
            default:
                break;
        }
    }

    /**
     * Expands or collapses the invitation input, swapping the arrow icon and label.
     */
    private void updateInvitationCode(boolean isOpen) {
        if (isOpen) {
            guiderCodeFl.setVisibility(View.VISIBLE);
            inviterIv.setImageResource(R.drawable.ic_fanhui);
            inviterTv.setText("收起");
        } else {
            guiderCodeFl.setVisibility(View.GONE);
            inviterIv.setImageResource(R.drawable.ic_fanhui1);
            inviterTv.setText("完善邀请人信息");
        }
    }

    /**
     * Required mode forces the section open with a required hint, and optional mode collapses it.
     * This overrides the user's manual toggle each time the config loads or a code is sent.
     */
    private void updateGuiderCodeWidget() {
        if (isInvitationCodeOpen == 1) {
            mIsOpen = true;
            guiderCodeCet.setHint("请输入邀请码（必填）");
        } else {
            mIsOpen = false;
            guiderCodeCet.setHint("请输入邀请码（选填）");
        }
        updateInvitationCode(mIsOpen);
    }

    @Override
    public void getVerifyCodeResult(boolean isSuccess, ApiResult result) {
        if (isSuccess) {
            // The countdown is created once and reused for later sends; onDestroy cancels it.
            if (mCountTimer == null) {
                mCountTimer = new CountTimer(verifyBtn);
                mCountTimer.setChangeStyle(false);
            }
            mCountTimer.start();
            nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
            try {
                checkResult = NumberUtil.parseInt(1, result.getString("checkResult"));
                // Result 2 hides both the invitation row and its input; any other value reapplies
                // the required/optional layout.
                if (checkResult == 2) {
                    inviterLl.setVisibility(View.GONE);
                    guiderCodeFl.setVisibility(View.GONE);
                } else {
                    updateGuiderCodeWidget();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            verifyBtn.setEnabled(true);
            // Only an already-registered reply triggers the login-offer dialog; other failures
            // just re-enable the send button.
            if (result != null) {
                if (result.isRegistered()) {
                    showPhoneAlreadyRegister();
                }
            }
        }
    }

    @Override
    public void getMobileUpatePwd(boolean isSuccess) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Scanned codes are ignored when empty. Type 1 fills the invitation field and type 2
        // starts a guider search by that code.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            new GuiderCodeAnalyis().analyse(intent.getStringExtra("code"), new GuiderCodeAnalyis.GuiderCodeAnalyisListener() {
                @Override
                public void onGetCode(int type, String code) {
                    if (!TextUtil.isEmpty(code)) {
                        if (type == 1) {//邀请码
                            guiderCodeCet.setText(code);
                        } else if (type == 2) {//导购搜索
                            getPresenter().getGuiderInfoBySearch("", code, "", "");
                        }
                    }
                }
            });
        }
        // Request 0 is handled whatever the result code; a null intent, as after backing out of
        // the picker, leaves everything unchanged.
        if (requestCode == 0) {
            if (intent == null) {
                return;
            }
            String name = intent.getStringExtra("CountryName");
            String code = intent.getStringExtra("AreaCode");
            countryNameTv.setText(name);
            countryCodeTv.setText("+" + code);
            AppPrefUtil.setCountryName(name);
            AppPrefUtil.setCountryAreaCode(code);
            EventBus.getDefault().post(new CountryChangeEvent());
            mPhoneAreaCode = code;
            // Code 86 is normalized to "" before it is saved, so the stored phone area code is
            // empty for the domestic case.
            if ("86".equals(mPhoneAreaCode)) {
                mPhoneAreaCode = "";
                mIsInternationPhone = false;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                mIsInternationPhone = true;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }

            AppPrefUtil.setPhoneAreaCode(mPhoneAreaCode);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the toolbar arrow: confirm on the password step, otherwise log and close.
        if (mIsNext && keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            showLogoutSettingPassword();
        } else if (!mIsNext && keyCode == KeyEvent.KEYCODE_BACK) {
            MobclickAgent.onEvent(this, "loginRegisterBackEvent");
            finishAnimation();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the page-duration statistics cover only the visible
        // time.
        StatService.onPageStart(this, "用户注册");
    }

    @Override
    protected void onStart() {
        // Runs on each onStart, so returning from the scanner or country picker fetches the config
        // again and reapplies the invitation widget.
        super.onStart();
        /**
         * 获取注册相关配置 判断结果
         */
        ApiClient.getInstance().getRegisterConfig(AppConfig.getChannelId(), AppConfig.getDeviceId(), callback);
    }

    private ApiCallback callback = new ApiCallback(this) {
        @Override
        public void onSuccess(ApiResult result) throws Exception {
            // If the key cannot be read, the previous value is kept and the widget is still
            // refreshed; onFailure leaves the optional default in place.
            try {
                isInvitationCodeOpen = result.getInt("isInvitationCodeOpen");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            updateGuiderCodeWidget();
        }

        @Override
        public void onFailure(int errorCode) {
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "用户注册");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the verify button after the activity is
        // gone, then releases the bound views.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        ButterKnife.unbind(this);
    }
}
