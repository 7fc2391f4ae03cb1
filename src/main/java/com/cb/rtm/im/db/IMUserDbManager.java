/*
 * Provides one shared IMUserDbManager that looks up IM users by uid. It uses a DAO taken lazily
 * from the DaoSession supplied through setSession.
 */
package com.cb.rtm.im.db;

import app.message.IMUser;

import com.database.im.DaoSession;
import com.database.im.IMUserDao;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class IMUserDbManager {
    /**
     * setSession must run before the first DAO access, because a null session throws here. After
     * that first access the DAO stays bound to that session.
     */
    public final Lazy dao$delegate = LazyKt.lazy(new Function0<IMUserDao>() {
        @Override
        public final IMUserDao invoke() {
            return IMUserDbManager.this.daoSession.getIMUserDao();
        }
    });
    public DaoSession daoSession;
    public static final Lazy instance$delegate = LazyKt.lazy(new Function0<IMUserDbManager>() {
        @Override
        public final IMUserDbManager invoke() {
            return new IMUserDbManager();
        }
    });

    public static IMUserDbManager getInstance() {
        return (IMUserDbManager) instance$delegate.getValue();
    }

    public DaoSession getSession() {
        return daoSession;
    }

    public void setSession(DaoSession session) {
        this.daoSession = session;
    }

    public IMUserDao getUserDao() {
        return (IMUserDao) dao$delegate.getValue();
    }

    public IMUser get(String uid) {
        return getUserByUid(uid);
    }

    public final IMUser getUserByUid(String str) {
        // A null or empty uid returns null without querying the database.
        if (str == null || str.length() == 0) {
            return null;
        }
        List<IMUser> list = ((IMUserDao) this.dao$delegate.getValue()).queryBuilder().where(IMUserDao.Properties.Uid.eq(str)).list();
        Collection collection = list;
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        // When several rows share the uid, the first row the query returns is used.
        return (IMUser) list.get(0);
    }
}
