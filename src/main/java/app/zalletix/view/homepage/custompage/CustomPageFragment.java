package app.zalletix.view.homepage.custompage;

import app.zalletix.view.homepage.newmain.multpage.MultHomePageFragment;

/** The home tab: the template page of the server's default template. */
public class CustomPageFragment extends MultHomePageFragment {
}
