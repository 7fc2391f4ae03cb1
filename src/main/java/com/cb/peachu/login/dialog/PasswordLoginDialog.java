/*
 * Shows a centered login dialog that cannot be cancelled, with a user id field, a password field,
 * a password visibility toggle, and login and close buttons. initView wires each control to a
 * listener class that receives the fields it needs. The login button's LoginClickListener gets
 * this dialog and both fields. The OnLoginClickListener passed to setOnLoginClickListener is
 * stored privately and exposed through the static getListener.
 */
package com.cb.peachu.login.dialog;

import app.ui.callbacks.LoginClickListener;
import app.ui.callbacks.ModeClickListener;
import app.ui.callbacks.MultiModeClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.peachu.login.R;
import com.library.common.base.BaseCenterDialog;

import login.LoginTextWatcher;
import login.OnLoginClickListener;

public class PasswordLoginDialog extends BaseCenterDialog {

    /**
     * Stays null until setOnLoginClickListener is called, and getListener returns it as it is.
     */
    private OnLoginClickListener listener;

    public static OnLoginClickListener getListener(PasswordLoginDialog dialog) {
        return dialog.listener;
    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_password_login, container, false);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        //nothing
    }

    @Override
    public void initView(@NonNull View contentView) {
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        EditText etUserId = contentView.findViewById(R.id.et_user_id);
        EditText etPwd = contentView.findViewById(R.id.et_password);
        // The login button starts at 30% opacity before any text is typed.
        contentView.findViewById(R.id.btn_login).setAlpha(0.3f);
        contentView.findViewById(R.id.btn_close).setOnClickListener(new ModeClickListener(this,19));
        contentView.findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this,etUserId,etPwd,2));
        ImageView ivPwdEye = contentView.findViewById(R.id.iv_pwd_eye);
        ivPwdEye.setOnClickListener(new MultiModeClickListener(ivPwdEye,etPwd));
        // The two watchers share the same fields and root view and differ only in their last
        // argument: 0 for the password watcher and 1 for the user id watcher.
        etPwd.addTextChangedListener(new LoginTextWatcher(etPwd, etUserId, contentView, 0));
        etUserId.addTextChangedListener(new LoginTextWatcher(etPwd, etUserId, contentView, 1));
    }

    public void setOnLoginClickListener(OnLoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {
        //nothing
    }
}
