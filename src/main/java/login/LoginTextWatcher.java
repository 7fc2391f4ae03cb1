/*
 * Watches the login id and password fields and recomputes the login button's alpha after every
 * edit. One instance can serve both fields, since afterTextChanged ignores which field changed and
 * reads both. The before-change and on-change hooks do nothing.
 */
package login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.cb.peachu.login.R;

/** Lights the login button (alpha 1) only while both the id and the password fields hold text. */
public final class LoginTextWatcher implements TextWatcher {
    private final EditText etPwd;
    private final EditText etUserId;
    private final View contentView;

    public LoginTextWatcher(EditText etPwd, EditText etUserId, View contentView, int kind) {
        this.etPwd = etPwd;
        this.etUserId = etUserId;
        this.contentView = contentView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read rather than s, because s is only the field just edited; a field
        // holding only spaces still counts as filled.
        boolean filled = !TextUtils.isEmpty(etUserId.getText()) && !TextUtils.isEmpty(etPwd.getText());
        // The button is looked up on each edit, and 0.3 dims it while either field is empty.
        contentView.findViewById(R.id.btn_login).setAlpha(filled ? 1f : 0.3f);
    }
}
