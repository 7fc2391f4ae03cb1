/*
 * Serves two kinds of dialog through one click class, and what the two views mean depends on
 * clickType. For 0 and 1 the dialog must be a GenderDialog and the views two ImageViews acting as
 * a pair of options. For any other value it must be a PasswordLoginDialog and the views the
 * account and password EditTexts. A dialog or views of the wrong type for the clickType cause a
 * ClassCastException.
 */
package app.ui.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cb.peachu.login.R;
import com.cb.peachu.login.dialog.PasswordLoginDialog;
import com.cb.peachu.ugc.GenderDialog;
import com.library.common.base.BaseNewDialog;

import app.toast.ToastHelper;

public final class LoginClickListener implements View.OnClickListener {
    public final View accountInput;
    public final View passwordInput;
    public final BaseNewDialog dialog;
    public final int clickType;

    public LoginClickListener(BaseNewDialog dialog, View accountInput, View passwordInput, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0:
                // Option 0 stores gender value 3, selects the first view and deselects the second;
                // option 1 stores 2 with the opposite selection, so exactly one view stays
                // selected.
                GenderDialog.setGenderValue((GenderDialog) this.dialog, 3);
                ((ImageView)accountInput).setSelected(true);
                ((ImageView)passwordInput).setSelected(false);
                break;
            case 1:
                GenderDialog.setGenderValue((GenderDialog) this.dialog, 2);
                ((ImageView)accountInput).setSelected(false);
                ((ImageView)passwordInput).setSelected(true);
                break;
            default:
                // Both fields are trimmed, so input made only of spaces counts as empty and shows
                // the toast instead of logging in.
                String account = ((EditText)accountInput).getText().toString().trim();
                String password = ((EditText)passwordInput).getText().toString().trim();
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                    PasswordLoginDialog loginDialog = (PasswordLoginDialog) this.dialog;
                    // With no listener set, a filled form does nothing.
                    if (PasswordLoginDialog.getListener(loginDialog) != null) {
                        PasswordLoginDialog.getListener(loginDialog).onLogin(account, password);
                    }
                } else {
                    ToastHelper.getInstance().showToast(R.string.login_account_or_pwd_empty);
                }
                break;
        }
    }
}
