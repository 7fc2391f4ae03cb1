package com.cb.peachu.home.adapter;

/** The like button of a hot-list card: the anchor's id, current like state and like count. */
public interface AdapterCallback {
    void onItemViewBtnClick(String userId, boolean like, int likeNum);
}
