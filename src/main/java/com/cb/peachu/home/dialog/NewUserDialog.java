/*
 * Shows a new-user say-hi dialog, which cannot be cancelled, listing up to three anchors from the
 * "anchorList" bundle entry in a three-column grid. `initData` fills the adapter, and the
 * adapter's list is the state every other helper reads. `getAnchorIdList` collects ids,
 * `sendPeerTxtMessage` builds, inserts and records one text message per anchor, and `track`
 * reports an analytics event with those ids. Static accessors give click handlers built from this
 * dialog a way to reach its listener and private helpers. `parseBundle` must run before `initData`
 * so the data is there.
 */
package com.cb.peachu.home.dialog;

import app.account.MultiCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.report.AnalyticsTracker;
import com.cb.peachu.home.R;
import com.cb.peachu.home.adapter.NewUserAnchorAdapter;
import com.cb.rtm.im.ServiceLocator;
import com.cb.rtm.im.entity.Status;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.service.ConversationService;
import com.cb.rtm.im.service.MessageService;
import com.library.common.base.BaseCenterDialog;
import com.net.httpworker.entity.SayHiBean;
import com.net.httpworker.entity.SayHiData;

import reflect.naming.JsonCodec;

import app.home.popup.StateHolder;

import app.home.popup.BillingClientImpl;

import app.message.MessageEntity;

import app.router2.RouterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;

public class NewUserDialog extends BaseCenterDialog {

    private RecyclerView recyclerView;
    private SayHiData anchorListData;
    private NewUserAnchorAdapter newUserAnchorAdapter;
    private StateHolder listener;
    private JsonCodec gson = new JsonCodec();

    /**
     * Static helpers that let outside code holding a dialog reference reach its listener and call
     * its private methods.
     */
    public static StateHolder getListener(NewUserDialog dialog) {
        return dialog.listener;
    }

    public static List<Integer> getAnchorIds(NewUserDialog dialog) {
        return dialog.getAnchorIdList();
    }

    public static void sendMessages(NewUserDialog dialog) {
        dialog.sendPeerTxtMessage();
    }

    public static void trackClose(NewUserDialog dialog) {
        dialog.track("close_sayhi");
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_new_user, container, false);
    }

    @Override
    public float setDialogWidthRate() {
        return -1.0f;
    }

    @Override
    public void initView(@NonNull View rootView) {
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        recyclerView = rootView.findViewById(R.id.rv_anchor);

        // Three columns matches the three-item cap in `initData`, so the chosen anchors fit in one
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        newUserAnchorAdapter = new NewUserAnchorAdapter(getContext());
        recyclerView.setAdapter(newUserAnchorAdapter);

        // Both buttons get handlers built from this dialog, told apart by the second argument, 0
        // for close and 1 for say hi.
        rootView.findViewById(R.id.iv_close).setOnClickListener(new BillingClientImpl(this,0));
        rootView.findViewById(R.id.tv_say_hi).setOnClickListener(new BillingClientImpl(this,1));
    }

    @Override
    public void initData() {
        // Without data the adapter is left as it is and no popup event is tracked.
        if(anchorListData == null)return;
        // Clears first so that calling `initData` again does not append duplicates.
        newUserAnchorAdapter.clear();
        List<SayHiBean> anchorList = anchorListData.getList();
        if (anchorList != null && anchorList.size() > 3){
            // Keeps the first three entries; for example, five anchors become indexes 0, 1 and 2.
            // `subList` is a view over the original list.
            anchorList = anchorList.subList(0, 3);
        }
        newUserAnchorAdapter.addAll(anchorList);

        // Tracked after the adapter is filled, because `track` reads ids from the adapter and does
        // nothing when it is empty.
        track("popup_sayhi");
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        anchorListData = bundle.getParcelable("anchorList");
    }

    /**
     * 主播id
     */
    private List<Integer> getAnchorIdList() {
        // Returns a new empty list rather than null when the adapter has no items, so callers can
        // iterate without checking.
        if (newUserAnchorAdapter.getList() == null){
            return new ArrayList<>();
        }

        List<SayHiBean> listBean = newUserAnchorAdapter.getList();
        if (listBean == null || listBean.size() <= 0) {
            return new ArrayList<>();
        }

        // Ids follow adapter order, which is the order shown in the grid.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            ids.add(listBean.get(i).getId());
        }
        return ids;
    }

    /**
     * 发送私信
     */
    private void sendPeerTxtMessage() {
        if (newUserAnchorAdapter.getList() == null){
            return;
        }

        List<SayHiBean> listBean = newUserAnchorAdapter.getList();
        if (listBean == null || listBean.size() <= 0) {
            return;
        }
        // One message per listed anchor; three anchors give three generated and stored messages.
        for (int i = 0; i < listBean.size(); i++) {
            SayHiBean item = listBean.get(i);
            TextMessage textMessage = new TextMessage();
            // Each anchor's own hi_text becomes that message's content.
            textMessage.setMessage_content(listBean.get(i).getHi_text());
            Lazy serviceCache = ServiceLocator.serviceCache;
            // The message goes from the current user to the anchor, whose integer id is converted
            // to a string for the peer argument.
            MessageEntity mMessage = ((MessageService) ServiceLocator.get(
                MessageService.class)).generateIMMessage(MultiCallback.getInstance().getUserId() ,
                item.getId()+"", textMessage);
            // The status is set to SUCCESS before the message is inserted and the conversation
            // added or updated, both calls passing true.
            mMessage.status = Status.SUCCESS;
            ((MessageService) ServiceLocator.get(
                MessageService.class)).insertMessage(mMessage, true);
            ((ConversationService) ServiceLocator.get(
                ConversationService.class)).addOrUpdateConversation(mMessage, true);
            RouterUtils.trackChatSend("text", "sayhai");
        }
        // A single click event is sent after the loop, not one per message.
        track("click_sayhi");
    }

    /**
     * 埋点
     */
    private void track(String event){
        // Both checks return early, so an empty dialog sends no event.
        if (newUserAnchorAdapter.getList() == null){
            return;
        }

        List<SayHiBean> listBean = newUserAnchorAdapter.getList();
        if (listBean == null || listBean.size() <= 0) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            ids.add(listBean.get(i).getId()+"");
        }

        // Ids are sent as strings under "anchor_id_show"; for example, anchors 12 and 34 give
        // ["12", "34"]. The anonymous HashMap fills itself in its initializer block.
        AnalyticsTracker.trackEvent(event, new HashMap<String, Object>() {{
            put("anchor_id_show",ids);
        }});
    }

    /**
     * Stored for the static `getListener`. Nothing in this class calls the listener itself.
     */
    public void setOnSayHiListener(StateHolder listener) {
        this.listener = listener;
    }
}
