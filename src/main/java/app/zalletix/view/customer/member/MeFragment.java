/*
 * Shows the customer's name and phone when AppConfig.customer is set, else a fixed logged-out text
 * and three entry buttons that open registration or the login screen.
 */
package app.zalletix.view.customer.member;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.SimplePageFragment;
import app.zalletix.core.AppConfig;
import app.zalletix.view.login.LoginByAccountsActivity;
import app.zalletix.view.login.RegisterActivity;

/** The Me tab: the logged-in customer, or the way to log in (by password or by code) and register. */
public class MeFragment extends SimplePageFragment implements View.OnClickListener {
    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void onViewCreatedMvp() {
        // All three buttons share this fragment's onClick, which tells them apart by view id.
        getView().findViewById(R.id.me_login_btn).setOnClickListener(this);
        getView().findViewById(R.id.me_register_btn).setOnClickListener(this);
        getView().findViewById(R.id.me_code_login_btn).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Runs on every return to the fragment, so a login finished on another screen shows as
        // soon as the fragment is back.
        super.onResume();
        boolean loggedIn = AppConfig.customer != null;
        ((TextView) getView().findViewById(R.id.me_name_tv)).setText(loggedIn
                ? AppConfig.customer.getNickName() + "  " + AppConfig.customer.getMobile() : "未登录");
        // The three buttons hide together once the customer is logged in.
        getView().findViewById(R.id.me_login_btn).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        getView().findViewById(R.id.me_register_btn).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        getView().findViewById(R.id.me_code_login_btn).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The code login is the login screen in its verification-code mode.
        Intent intent = new Intent(mContext, v.getId() == R.id.me_register_btn ? RegisterActivity.class : LoginByAccountsActivity.class);
        // isOpenWXLogin is 1 only for the code-login button; the password-login and register
        // buttons pass 0.
        startActivity(intent.putExtra("isOpenWXLogin", v.getId() == R.id.me_code_login_btn ? 1 : 0), true);
    }
}
