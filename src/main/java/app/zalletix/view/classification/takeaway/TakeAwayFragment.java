/*
 * A take-away page with no behaviour beyond SimplePageFragment.
 */
package app.zalletix.view.classification.takeaway;

import app.zalletix.base.SimplePageFragment;

public class TakeAwayFragment extends SimplePageFragment {
}
