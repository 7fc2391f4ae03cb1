/*
 * Gives one session its own DAO for each of the four tables. Each DAO is built from a config
 * cloned from the DaoMaster's daoConfigMap, so the session keeps its own identity scope, a cache
 * of loaded entities. It also maps each entity class to its DAO for greenDAO's generic session
 * calls, and clear empties all four caches.
 */
package com.database.im;

import app.message.Conversation;
import app.message.ConversationRow;
import app.message.IMUser;
import app.message.MessageEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig conversationDaoConfig;
    private final DaoConfig firebaseEventDaoConfig;
    private final DaoConfig iMMessageDaoConfig;
    private final DaoConfig iMUserDaoConfig;

    private final ConversationDao conversationDao;
    private final FirebaseEventDao firebaseEventDao;
    private final IMMessageDao iMMessageDao;
    private final IMUserDao iMUserDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone lets each session initialize its own identity scope instead of changing the
        // shared config. get returns null for a DAO class that DaoMaster did not register.
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        firebaseEventDaoConfig = daoConfigMap.get(FirebaseEventDao.class).clone();
        firebaseEventDaoConfig.initIdentityScope(type);

        iMMessageDaoConfig = daoConfigMap.get(IMMessageDao.class).clone();
        iMMessageDaoConfig.initIdentityScope(type);

        iMUserDaoConfig = daoConfigMap.get(IMUserDao.class).clone();
        iMUserDaoConfig.initIdentityScope(type);

        // The DAOs are built after their configs are initialized, since each DAO takes its
        // identity scope from its config.
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        firebaseEventDao = new FirebaseEventDao(firebaseEventDaoConfig, this);
        iMMessageDao = new IMMessageDao(iMMessageDaoConfig, this);
        iMUserDao = new IMUserDao(iMUserDaoConfig, this);

        registerDao(Conversation.class, conversationDao);
        // ConversationRow entities go to the FIREBASE_EVENT table through firebaseEventDao, so
        // generic insert or load calls with a ConversationRow use that table.
        registerDao(ConversationRow.class, firebaseEventDao);
        registerDao(MessageEntity.class, iMMessageDao);
        registerDao(IMUser.class, iMUserDao);
    }
    
    public void clear() {
        // Only empties the cached entities; no database rows change, and later loads build fresh
        // objects from the database.
        conversationDaoConfig.clearIdentityScope();
        firebaseEventDaoConfig.clearIdentityScope();
        iMMessageDaoConfig.clearIdentityScope();
        iMUserDaoConfig.clearIdentityScope();
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public FirebaseEventDao getFirebaseEventDao() {
        return firebaseEventDao;
    }

    public IMMessageDao getIMMessageDao() {
        return iMMessageDao;
    }

    public IMUserDao getIMUserDao() {
        return iMUserDao;
    }

}
