/*
 * Declares a screen that adds nothing to SimplePageActivity; all its behavior is inherited.
 */
package app.zalletix.view.login;

import app.zalletix.base.SimplePageActivity;

public class CompleteInfoActivity extends SimplePageActivity {
}
