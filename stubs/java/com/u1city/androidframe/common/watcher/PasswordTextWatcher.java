// Stand-in for the maker's android framework (com.u1city.androidframe), which is not served.
package com.u1city.androidframe.common.watcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/** Keeps a password field to printable ASCII without spaces; a valid password has 6 to 16 of them. */
public class PasswordTextWatcher implements TextWatcher {
    private static final String ALLOWED = "\\x21-\\x7E";
    private final EditText editText;
    private final Context context;

    public PasswordTextWatcher(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[" + ALLOWED + "]{6,16}");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String kept = text.replaceAll("[^" + ALLOWED + "]", "");
        if (!kept.equals(text)) {
            editText.setText(kept);
            editText.setSelection(kept.length());
            Toast.makeText(context, "密码只能包含字母、数字和符号", Toast.LENGTH_SHORT).show();
        }
    }
}
