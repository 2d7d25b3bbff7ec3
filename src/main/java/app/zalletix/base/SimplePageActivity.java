/*
 * Shows a screen's title and a plain listing of its intent extras. The listing is built by
 * describe, which SimplePageFragment also uses for its arguments.
 */
package app.zalletix.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import app.zalletix.R;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.androidframe.framework.v1.support.presenter.BaseMvpPresenter;

/** A screen in its plainest form: its title (the manifest label) and the extras it was given. */
public class SimplePageActivity extends LdyBaseMvpActivity<MvpView, BaseMvpPresenter<MvpView>> {
    @NonNull
    @Override
    public BaseMvpPresenter<MvpView> createPresenter() {
        return new BaseMvpPresenter<>(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.layout_simple_page;
    }

    @Override
    protected void onCreateMvp() {
        ((TextView) findViewById(R.id.simple_title_tv)).setText(getTitle());
        ((TextView) findViewById(R.id.simple_content_tv)).setText(describe(getIntent().getExtras()));
    }

    /**
     * Writes one "key: value" line per entry, in the order keySet gives; null extras give an empty
     * string. Example: {id=5} gives "id: 5\n".
     */
    static String describe(Bundle extras) {
        StringBuilder text = new StringBuilder();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        return text.toString();
    }
}
