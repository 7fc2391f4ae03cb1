/*
 * A non-cancellable centered loading dialog that shows one line of text. showDialog(context, text)
 * puts the text into a bundle, and parseBundle reads it back from the arguments, using the default
 * loading string when it is missing or empty. initView then shows that text. setLoadingText
 * changes it later by posting to the text view, and does nothing before initView has found that
 * view.
 */
package com.cb.peachu.baseres;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.base.BaseCenterDialog;

public class LoadingDialog extends BaseCenterDialog {
    private TextView loadingText;
    private String text = "";

    @Override
    // com.library.common.base.BaseCenterDialog
    public float setDialogWidthRate() {
        return 0.9f;
    }

    @Override
    // com.library.common.base.BaseCenterDialog
    @NonNull
    public View getRootView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.loading_layout, viewGroup, false);
    }

    @Override
    // com.library.common.base.BaseCenterDialog
    public void initView(@NonNull View view) {
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        TextView textView = (TextView) view.findViewById(R.id.tv_loading);
        this.loadingText = textView;
        textView.setText(this.text);
    }

    @Override
    // com.library.common.base.BaseCenterDialog
    public void parseBundle(@Nullable Bundle bundle) {
        // This reads getArguments() rather than the bundle parameter; the default covers a missing
        // key or null value, and the check below covers an empty string, so showDialog(ctx, "")
        // still shows the default.
        String string = getArguments().getString("text", getString(R.string.smart_loading));
        this.text = string;
        if (TextUtils.isEmpty(string)) {
            this.text = getString(R.string.smart_loading);
        }
    }

    @Override
    // com.library.common.base.BaseCenterDialog
    public void initData() {
    }

    public void showDialog(Context context, String str) {
        Bundle bundle = new Bundle();
        bundle.putString("text", str);
        showDialog(context, bundle);
    }

    public void setLoadingText(String str) {
        View view = this.loadingText;
        if (view != null) {
            // Posting runs the update on the view's message queue, so callers off the main thread
            // can use this.
            view.post(() -> updateLoadingText(str));
        }
    }

    /**
     * Unlike setLoadingText, this sets the text immediately without posting.
     */
    public static void applyLoadingText(LoadingDialog dialog, String str) { dialog.updateLoadingText(str); }

    private void updateLoadingText(String str) {
        this.loadingText.setText(str);
    }
}
