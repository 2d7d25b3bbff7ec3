package app.zalletix.view.productList;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.base.SimplePageActivity;
import app.zalletix.center.RouteHelper;

/**
 * Reads a code. The camera is a device not rebuilt here, so the code is typed in; started for a
 * result it returns "code", else it searches for it.
 */
public class ScannerCameraActivity extends SimplePageActivity {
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
