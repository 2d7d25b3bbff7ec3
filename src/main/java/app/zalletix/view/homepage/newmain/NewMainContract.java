/*
 * Declares the main screen's view for MainPresenter; it adds nothing to MvpView.
 */
package app.zalletix.view.homepage.newmain;

import com.u1city.androidframe.framework.v1.support.MvpView;

public interface NewMainContract {
    interface View extends MvpView {
    }
}
