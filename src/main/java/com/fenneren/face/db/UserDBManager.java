/*
 * Keeps at most one user row per id through the user DAO, looking rows up by the UserID column;
 * the DAO is taken from the application session on the first getInstance call.
 */
package com.fenneren.face.db;

import com.fenneren.face.db.bean.User;
import com.fenneren.faceservice.RealandApplication;

import java.util.List;

public class UserDBManager {
    private static UserDao mUserDao;
    private static UserDBManager mUserDBManager;

    public static UserDBManager getInstance() {
        if (mUserDBManager == null) {
            mUserDao = RealandApplication.getInstance().getDaoSession().getUserDao();
            mUserDBManager = new UserDBManager();
        }
        return mUserDBManager;
    }

    /**
     * Inserts only when the lookup finds nothing, so repeated calls keep one row; synchronized
     * stops two calls on this instance from both passing the check.
     */
    public synchronized void addUser(String userId) {
        User user = new User(userId);
        User oldUser = queryUserByUserId(userId);
        if (null == oldUser)
            mUserDao.insert(user);
    }

    public User queryUserByUserId(String userId) {
        return mUserDao.queryBuilder().where(UserDao.Properties.UserID.eq(userId)).limit(1).unique();
    }

    public void deleteUser(String userId) {
        User user = queryUserByUserId(userId);
        if (user != null)
            mUserDao.delete(user);
    }

    public void deleteAll() {
        mUserDao.deleteAll();
    }

    public List<User> LoadAllUser() {
        return mUserDao.loadAll();
    }
}
