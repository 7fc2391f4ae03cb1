/*
 * Provides one shared IMMessageDbManager holding a DaoSession that is set from outside. The
 * message DAO is taken from that session lazily, on first use.
 */
package com.cb.rtm.im.db;

import com.database.im.DaoSession;
import com.database.im.IMMessageDao;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class IMMessageDbManager {
    /**
     * Kotlin's lazy keeps its first result, null included. The DAO is therefore fixed by whatever
     * session was set at first access, and a later setSession does not change it.
     */
    public final Lazy dao$delegate = LazyKt.lazy(new Function0<IMMessageDao>() {
        @Override
        public final IMMessageDao invoke() {
            DaoSession daoSession;
            DaoSession daoSession2;
            daoSession = IMMessageDbManager.this.daoSession;
            daoSession2 = IMMessageDbManager.this.daoSession;
            // Both locals hold the same field, so daoSession keeps its value here. A missing
            // session yields a null DAO.
            daoSession = daoSession == null ? null : daoSession2;
            if (daoSession == null) {
                return null;
            }
            return daoSession.getIMMessageDao();
        }
    });
    public DaoSession daoSession;
    public static final Lazy instance$delegate = LazyKt.lazy(new Function0<IMMessageDbManager>() {
        @Override
        public final IMMessageDbManager invoke() {
            return new IMMessageDbManager();
        }
    });

    public static IMMessageDbManager getInstance() {
        return (IMMessageDbManager) instance$delegate.getValue();
    }

    public Lazy<IMMessageDao> getDao() {
        return dao$delegate;
    }

    public DaoSession getSession() {
        return daoSession;
    }

    public void setSession(DaoSession session) {
        this.daoSession = session;
    }
}
