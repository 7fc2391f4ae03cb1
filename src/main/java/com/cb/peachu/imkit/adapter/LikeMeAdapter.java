/*
 * Lists anchors who liked the user, behind one header row showing the total like count. Row
 * images, call icon and header text depend on isVip and totalCount, which callers set before
 * binding. Call-icon taps go through handleItemClick: VIP users place a call directly, others
 * trigger the AnchorClickListener, and both paths first record a pay-event source for the anchor.
 * Static accessors let outside code reach the same handler, flag and listener.
 */
package com.cb.peachu.imkit.adapter;

import jp.wasabeef.glide.transformations.BlurTransformation;

import span.SpanTextBuilder;

import app.callback.ImageLoader2;
import anchor.AnchorClickListener;
import app.session.ViewUtils;
import app.ui.callbacks.MultiModeClickListener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.cb.peachu.imkit.R;
import com.cb.peachu.imkit.ui.LikeMeFragment;
import com.cb.peachu.imkit.ui.LikeMeFragmentListener;
import com.cb.router.provider.CallingServiceProvider;
import com.library.common.base.BaseRVAdapter;
import com.library.common.ext.ViewExtensions;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.PayEvent;
import com.net.httpworker.entity.PayEventKt;

import options.ImageRequestOptions;

import kotlin.Unit;

public class LikeMeAdapter extends BaseRVAdapter<AnchorBean> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTENT = 1;
    private boolean isVip = false;
    /**
     * Total likes shown in the header; zero or below hides the count and its description.
     */
    private int totalCount = 0;

    private  AnchorClickListener listener;

    public LikeMeAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Static entry into handleItemClick so code outside the class can run the same click logic for
     * a bean.
     */
    public static Unit onCallClick(LikeMeAdapter adapter, AnchorBean bean, View view) {
        return adapter.handleItemClick(bean, view);
    }

    public static boolean isVipOf(LikeMeAdapter adapter) {
        return adapter.isVip;
    }

    public static AnchorClickListener listenerOf(LikeMeAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, which is present even when the list is empty; three
        // anchors give four items.
        return mList.size() + 1;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_like_me_header : R.layout.item_like_visitor;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_CONTENT) {
            // Content rows are shifted by one for the header, so position 2 reads mList.get(1).
            AnchorBean bean = mList.get(position - 1);
            ImageView headerImg = holder.getView(R.id.iv_avatar);
            ImageView callImg = holder.getView(R.id.iv_video_call);

            ImageView onlineImg = holder.getView(R.id.iv_online_status);
            ImageView levelImg = holder.getView(R.id.iv_level);
            TextView nameTex = holder.getView(R.id.tv_name);
            ImageView countryImg = holder.getView(R.id.iv_country);
            // VIP users see the avatar unblurred at a 400 by 500 override size with the solid call
            // icon.
            if (isVip) {
                ImageRequestOptions options=new ImageRequestOptions().override(400,500);
                ImageLoader2.loadImageWithOptions(mContext, bean.getAvatar(), headerImg,
                        options.placeholder(R.drawable.img_head));
                callImg.setImageResource(R.drawable.btn_discover_videocall);
            } else {
                ImageRequestOptions options = new ImageRequestOptions().override(400, 500);
                // Non-VIP avatars get the blur transform and the translucent call icon.
                ImageLoader2.loadImageWithOptions(mContext, bean.getAvatar(), headerImg,
                        new ImageRequestOptions().placeholder(R.drawable.img_head).transform(new BlurTransformation(50, 1)));
                callImg.setImageResource(R.drawable.btn_discover_videocall_alpha);
            }
            ImageLoader2.loadImage(mContext, bean.getCountry_icon(), countryImg, R.drawable.shape_placeholder);
            levelImg.setImageResource(getLevelImageRes(bean.getLevels()));
            nameTex.setText(bean.getNickname());
            // Online code 2 shows busy and 3 online; any other value, including 0 or 1, shows
            // offline.
            switch (bean.getOnline()) {
                case 2:
                    onlineImg.setImageResource(R.drawable.ic_online_busy);
                    break;
                case 3:
                    onlineImg.setImageResource(R.drawable.ic_online_online);
                    break;
                default:
                    onlineImg.setImageResource(R.drawable.ic_online_offline);
                    break;
            }
            // Taps on the call icon go through clickThrottled with a 1000L interval argument and
            // end in handleItemClick, whose Unit result is what the Kotlin lambda returns.
            ViewExtensions.clickThrottled(callImg, 1000L, (v) -> {

                return handleItemClick(bean, v);

            });
            holder.itemView.setOnClickListener(new MultiModeClickListener(this, bean, 2));

        } else if (type == TYPE_HEADER) {
            TextView likeMeNum = holder.getView(R.id.tvLikeMeNum);
            TextView likeMeDesc = holder.getView(R.id.tvLikeDesc);
            // Like count in accent colour, followed by the likes label
            SpanTextBuilder builder = SpanTextBuilder.of(likeMeNum);
            builder.text(String.valueOf(totalCount));
            builder.foregroundColor = ViewUtils.getColorCompat(mContext, R.color.color_ff2d2b);
            builder.applyStyle();
            builder.segmentType = 2;
            builder.spaceSize = 3;
            builder.spaceColor = 0;
            builder.text(mContext.getString(R.string.str_likes));
            builder.build();
            // With no likes both header texts are hidden; with likes the count always shows and
            // the description only for non-VIP users, so totalCount 5 with isVip false shows both.
            if (totalCount <= 0) {
                likeMeDesc.setVisibility(View.GONE);
                likeMeNum.setVisibility(View.GONE);
            } else {
                if (isVip) {
                    likeMeDesc.setVisibility(View.GONE);
                } else {
                    likeMeDesc.setVisibility(View.VISIBLE);
                }
                likeMeNum.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_CONTENT;
    }

    @DrawableRes
    private int getLevelImageRes(int level) {
        int resId = R.drawable.ic_level_0;
        try {
            // Levels above 10 are capped, so level 15 looks up ic_level_10; lower values are used
            // as given.
            level = Math.min(level, 10);
            String mIconName = "ic_level_" + level;
            // getIdentifier finds the drawable by name at runtime, so each ic_level_N that can be
            // requested must exist in the package's resources.
            int id = mContext.getResources().getIdentifier(mIconName, "drawable", mContext.getPackageName());
            resId = id;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resId;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setListener(AnchorClickListener listener) {
        this.listener = listener;
    }

    /**
     * VIP users are sent straight to a call with the "i_like_page" source and the anchor id;
     * others only fire the listener, if one is set. Returns null for the Kotlin Unit type.
     */
    private Unit handleItemClick(AnchorBean bean, View view) {
        if (isVip) {
            setPaySource("Like_list_call", bean);
            CallingServiceProvider.INSTANCE.call("i_like_page", "" + bean.getId());
        } else {
            setPaySource("click_like_me", bean);
            if(listener!=null) listener.onAnchorClick();
        }
        return null;
    }

    private void setPaySource(String source, AnchorBean bean) {
        // Reads the shared pay-event value, overwrites its order source, anchor id and anchor type
        // with strings, then stores it back through setPayEventValue.
        PayEvent payEventValue = PayEventKt.getPayEventValue();
        payEventValue.setOrder_source(source);
        payEventValue.setAnchor_id(bean.getId() + "");
        payEventValue.setAnchor_type(bean.getSub_item()+"");
        PayEventKt.setPayEventValue(payEventValue);
    }
}
