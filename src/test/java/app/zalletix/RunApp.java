/*
 * Points the app at a backend server on a free port and launches MainActivity twice under
 * Robolectric. It polls the main looper for each asynchronous answer, then reads the tab bar and
 * the home list and renders the window into a PNG. The second launch is needed because the tabs
 * are built from settings that the first launch stores. Native graphics mode makes the drawing
 * produce real pixels.
 */
package app.zalletix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.view.MainActivity;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.custompage.CustomPageFragment;

import com.u1city.androidframe.common.prefs.SpUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Starts the app as a user does: the backend stand-in on a free port, then the launcher activity
 * under Robolectric, once to fetch the server's tab settings and again to show them. Prints the
 * tabs and, once the home tab holds the server's first page, its module titles, and writes
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    public static void main(String[] args) {
        // JUnitCore runs the test outside a build tool. The exit status is 0 only if every test
        // passed.
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Must come before the first launch, since it sets the API URL property that requests go
        // to.
        TestSupport.backend();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first activity is never torn down; it only serves to fetch and save sixTabSettings.
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !SpUtil.getString(RuntimeEnvironment.getApplication(), "sixTabSettings").isEmpty();
            }
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.main_tl);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            // Each tab is expected to carry a custom view whose tab_title_tv holds its title.
            TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_title_tv);
            System.out.println("tab " + i + ": " + title.getText() + (tab.isSelected() ? "  (selected)" : ""));
        }
        final BaseRecyclerAdapter home = (BaseRecyclerAdapter) ((RecyclerView) home(activity).getView().findViewById(R.id.home_mult_page_rv)).getAdapter();
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !home.getData().isEmpty();
            }
        });
        StringBuilder titles = new StringBuilder("home:");
        for (BaseDataBean module : home.getData()) {
            titles.append(" ").append(module.getTitle());
        }
        System.out.println(titles);
        View screen = activity.getWindow().getDecorView();
        // The qualifiers give a 360 by 640 dp screen at xhdpi, two pixels per dp, so the screen is
        // 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist. Try-with-resources closes the file even if
        // compress throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    private static Fragment home(MainActivity activity) {
        // Returns the first CustomPageFragment the fragment manager holds. If there is none, it
        // fails the run with an AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomPageFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no home tab");
    }
}
