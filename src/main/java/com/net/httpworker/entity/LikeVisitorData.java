/*
 * A JSON payload with two AnchorBean lists, a total count and an unlock flag; it has only getters
 * and setters and no logic.
 */
package com.net.httpworker.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LikeVisitorData {
    private List<AnchorBean> visitorslist ;

    /**
     * The JSON key "list" fills likelist. With Gson's default naming, visitorslist has no
     * annotation and maps from a key of the same name.
     */
    @SerializedName("list")
    private List<AnchorBean> likelist ;
    private int total ;
    private boolean unlock ;//true解锁 false未解锁
    public List<AnchorBean> getLikelist() {
        return likelist;
    }

    public int getTotal() {
        return total;
    }

    public List<AnchorBean> getVisitorslist() {
        return visitorslist;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setLikelist(List<AnchorBean> likelist) {
        this.likelist = likelist;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public void setVisitorslist(List<AnchorBean> visitorslist) {
        this.visitorslist = visitorslist;
    }
}
