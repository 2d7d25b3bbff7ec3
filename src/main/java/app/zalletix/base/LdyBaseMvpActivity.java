/*
 * Base screen for the app's MVP activities. Besides the create sequence, it offers shared helpers
 * for toasts, fade and slide transitions, a toolbar with a back arrow and hiding the keyboard. It
 * also makes an Immersion on demand. A broadcast receiver registered through setIntentFilter lives
 * until onDestroy unregisters it.
 */
package app.zalletix.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.androidframe.framework.v1.support.presenter.BaseMvpPresenter;

/**
 * Sets the layout, binds the views, attaches the presenter to this screen and then calls
 * onCreateMvp. A filter given to setIntentFilter hands its broadcasts to onReceiveBroadCast.
 */
public abstract class LdyBaseMvpActivity<V extends MvpView, P extends BaseMvpPresenter<V>> extends AppCompatActivity implements MvpView {
    protected Context mContext;
    private P mPresenter;
    private Immersion mImmersion;
    /**
     * Set only by setIntentFilter; null means onDestroy has nothing to unregister.
     */
    private BroadcastReceiver mReceiver;

    @NonNull
    public abstract P createPresenter();

    protected abstract int setLayoutResId();

    protected abstract void onCreateMvp();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(setLayoutResId());
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        // The unchecked cast needs the subclass to implement V. The presenter is attached before
        // onCreateMvp, so subclasses can already use getPresenter there.
        mPresenter.attachView((V) this);
        onCreateMvp();
    }

    public P getPresenter() {
        return mPresenter;
    }

    public Immersion getImmersion() {
        // Made on first use and then reused, so one Immersion serves the whole activity.
        if (mImmersion == null) {
            mImmersion = new Immersion(this);
        }
        return mImmersion;
    }

    public void setImmersion() {
    }

    protected void setIntentFilter(IntentFilter filter) {
        // Only the receiver from the latest call is kept and unregistered in onDestroy, so call
        // this once per screen.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs on the main thread, since the receiver is registered without a handler.
                onReceiveBroadCast(context, intent);
            }
        };
        registerReceiver(mReceiver, filter);
    }

    protected void onReceiveBroadCast(Context context, Intent intent) {
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void finishAnimation() {
        finish();
        // Called right after finish, so the closing uses a fade instead of the default animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void setU1cityBaseToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void startActivity(Intent intent, boolean withAnimation) {
        startActivity(intent);
        if (withAnimation) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Nothing happens when no view has focus.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }
}
