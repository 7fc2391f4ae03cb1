/*
 * Bottom dialog that lists fixed report reasons from ReportEntity.Companion.createData in a
 * ReportAdapter. Submit sends an inform request built from the type, the chosen reason's
 * description and the user id as an integer anchor_id. It then shows a success toast and
 * dismisses. The close icon just dismisses.
 */
package com.cb.peachu.ugc;

import app.ui.callbacks.DispatchClickListener;

import app.request.executor.RxUtils;

import app.toast.ToastHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.common.base.BaseBottomDialog;
import com.net.httpworker.entity.ReportEntity;
import com.net.httpworker.model.ChatSettingsModel;

import app.callback3.RequestBuilder2;

import app.click.ClickListenerDispatcher;

import java.util.List;

public class ReportDialog extends BaseBottomDialog {
    private List<ReportEntity> mList = null;
    private int type = 1;
    private String userId = "";
    private ChatSettingsModel commonModel;

    // Entry points used by the click listeners
    public static void handleSubmitClick(ReportDialog dialog, ReportAdapter adapter, View view) {
        dialog.handleSubmit(adapter, view);
    }

    public static void handleCloseClick(ReportDialog dialog, View view) {
        dialog.handleClose(view);
    }

    @Override
    public float setDialogWidthRate() {
        return -1.0f;
    }

    @Override
    @NonNull
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_report_layout, container, false);
    }

    @Override
    public void initData() {
        // The model is tied to this dialog's lifecycle, which handleSubmit passes to RxUtils with
        // the request.
        commonModel = new ChatSettingsModel(getLifecycle());
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // mList is filled here and handed to the adapter in initView, so parseBundle must run
        // before initView.
        mList = ReportEntity.Companion.createData();
        type = bundle.getInt("type", 1);
        userId = bundle.getString("userId");
    }

    /**
     * Stores the arguments under the "type" and "userId" keys that parseBundle reads.
     */
    public void showReportDialog(Context context, int type, String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        showDialog(context, bundle);
    }

    @Override
    public void initView(@NonNull View view) {
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        ImageView close = view.findViewById(R.id.iv_close);
        TextView submit = view.findViewById(R.id.tv_confirm);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ReportAdapter adapter = new ReportAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.addAll(mList);
        close.setOnClickListener(new ClickListenerDispatcher(this, 4));
        submit.setOnClickListener(new DispatchClickListener(this, adapter, 0));
    }

    private void handleClose(View view) {
        dismissDialog();
    }

    private void handleSubmit(ReportAdapter adapter, View view) {
        ChatSettingsModel model = commonModel;
        int clickType = type;
        String content = adapter.getContent();
        String anchorId = userId;
        RequestBuilder2 params = new RequestBuilder2(18);
        // RequestBuilder2.put takes the value first and the key second.
        params.put(clickType, "type");
        params.put(content, "content");
        // userId must be a decimal integer string: "123" becomes anchor_id 123, a null id sends
        // null, and non-numeric text makes Integer.parseInt throw.
        params.put(anchorId != null ? Integer.valueOf(Integer.parseInt(anchorId)) : null, "anchor_id");
        RxUtils.execute(model.getService().createInform(params.build()), model.lifecycle);
        // The toast and dismissal follow straight after dispatch and do not wait for the server's
        // response.
        ToastHelper.getInstance().showMessage(0, "Report success");
        dismissDialog();
    }
}
