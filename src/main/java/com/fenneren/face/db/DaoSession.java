/*
 * Builds the feature and user DAOs from a config map keyed by DAO class, gives each its own
 * identity scope, and registers each under its entity class so generic session calls reach the
 * right DAO; clear empties both scopes.
 */
package com.fenneren.face.db;

import com.fenneren.face.db.bean.HzUserFeature;
import com.fenneren.face.db.bean.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig hzUserFeatureDaoConfig;
    private final DaoConfig userDaoConfig;

    private final HzUserFeatureDao hzUserFeatureDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Works on a clone so that initIdentityScope and clearIdentityScope change this session's
        // config, not the map's shared entry; a map without this key fails here with a
        // NullPointerException.
        hzUserFeatureDaoConfig = daoConfigMap.get(HzUserFeatureDao.class).clone();
        hzUserFeatureDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        hzUserFeatureDao = new HzUserFeatureDao(hzUserFeatureDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        registerDao(HzUserFeature.class, hzUserFeatureDao);
        registerDao(User.class, userDao);
    }
    
    public void clear() {
        hzUserFeatureDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public HzUserFeatureDao getHzUserFeatureDao() {
        return hzUserFeatureDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
