package app.zalletix.view.productList;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.RouteHelper;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.androidframe.framework.v1.support.presenter.BaseMvpPresenter;

/**
 * Reads a code. The camera is a device not rebuilt here, so the code is typed in; started for a
 * result it returns "code", else it searches for it.
 */
public class ScannerCameraActivity extends LdyBaseMvpActivity<MvpView, BaseMvpPresenter<MvpView>> {
    @NonNull
    @Override
    public BaseMvpPresenter<MvpView> createPresenter() {
        return new BaseMvpPresenter<>(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_scanner_camera;
    }

    @Override
    protected void onCreateMvp() {
        findViewById(R.id.scan_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = ((EditText) findViewById(R.id.scan_code_et)).getText().toString().trim();
                if (getCallingActivity() != null) {
                    setResult(RESULT_OK, new Intent().putExtra("code", code));
                } else {
                    RouteHelper.openSearch(ScannerCameraActivity.this, code);
                }
                finish();
            }
        });
    }
}
