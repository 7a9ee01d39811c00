/*
 * Keeps stored face features, the tracker's in-memory feature set and the user table in step for
 * each user id. Adding either updates the existing row and swaps its in-memory copy, or loads the
 * new feature into memory, makes sure a user row exists and inserts a feature row; deleting one or
 * all removes from the tracker, the user table and the feature table. The DAO is taken from the
 * application session on the first getInstance call and kept in a static field, so instance
 * methods rely on that call having run.
 */
package com.fenneren.face.db;

import android.text.TextUtils;

import com.fenneren.face.db.bean.HzUserFeature;
import com.fenneren.faceservice.RealandApplication;
import com.pelmenia.attendance.face.hz.HzFaceTrackUtil;

import java.util.List;

public class HzUserFeatureDBManager {
    private static final String TAG = "HzUserFeatureDBManager";
    private static HzUserFeatureDao mHzUserFeatureDao;
    private static HzUserFeatureDBManager mInstance;

    public static HzUserFeatureDBManager getInstance() {
        if (mInstance == null) {
            mHzUserFeatureDao = RealandApplication.getInstance().getDaoSession().getHzUserFeatureDao();
            mInstance = new HzUserFeatureDBManager();
        }
        return mInstance;
    }

    public synchronized long addUserFeature(String userId, byte[] feature) {
        // limit(1) makes unique return at most the first matching row, or null when the user has
        // no feature yet.
        HzUserFeature hzuser = mHzUserFeatureDao.queryBuilder().where(HzUserFeatureDao.Properties.UserId.eq(userId)).limit(1).unique();
        if (hzuser != null) {
            hzuser.setFeature(feature);
            mHzUserFeatureDao.update(hzuser);
            // Removing before adding leaves the tracker holding only the new feature for this id.
            HzFaceTrackUtil.getInstance().getTrack().HZ_RemoveFromMemory(userId);
            HzFaceTrackUtil.getInstance().getTrack().HZ_AddToMemory(feature, userId);
            return hzuser.getId();
        } else {
            HzUserFeature hzuserFeature = new HzUserFeature(null, userId, feature);
            // The user table is touched only when the feature is new; an update refreshes the
            // in-memory copy above.
            HzFaceTrackUtil.getInstance().getTrack().HZ_AddToMemory(feature, userId);
            UserDBManager.getInstance().addUser(userId);
            return mHzUserFeatureDao.insert(hzuserFeature);
        }
    }

    public void deleteUserFeature(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // The rows are fetched before anything is removed; an id with no rows still clears memory
        // and the user row, and the loop then deletes nothing.
        List<HzUserFeature> users = queryFeatureByUserId(userId);

        HzFaceTrackUtil.getInstance().getTrack().HZ_RemoveFromMemory(userId);
        UserDBManager.getInstance().deleteUser(userId);

        for (HzUserFeature hzUserFeature : users) {
            mHzUserFeatureDao.delete(hzUserFeature);
        }
    }

    public List<HzUserFeature> queryFeatureByUserId(String user) {
        return mHzUserFeatureDao.queryBuilder().where(HzUserFeatureDao.Properties.UserId.eq(user)).list();
    }

    public HzUserFeature getUserFeature(String userid) {
        return mHzUserFeatureDao.queryBuilder().where(HzUserFeatureDao.Properties.UserId.eq(userid)).limit(1).unique();
    }

    public void DeleteAll() {
        mHzUserFeatureDao.deleteAll();
        /*
        *  清掉缓存中的人
         */
        HzFaceTrackUtil.getInstance().getTrack().HZ_ClearMemory();
        UserDBManager.getInstance().deleteAll();
    }

    public List<HzUserFeature> loadAll() {
        return mHzUserFeatureDao.loadAll();
    }
}
