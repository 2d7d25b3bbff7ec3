package app.zalletix.view.homepage.custompage;

import app.zalletix.view.homepage.newmain.multpage.MultHomePageFragment;

/** The found tab: the template page of the server's default template. */
public class FoundCustomPageFragment extends MultHomePageFragment {
}
