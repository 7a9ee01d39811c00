/*
 * Acts as an app-wide singleton holder, not an Android Application subclass, so host code must
 * call onCreate(Context) itself. That call stores the context in a static field, which
 * DeviceConfig reads through getContext(). It then opens the greenDAO database, sets up the face
 * tracker only on some builds, and finally starts FaceRecoService. Loading the class also loads
 * the native library.
 */
package com.fenneren.faceservice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemProperties;

import com.fenneren.face.db.DaoMaster;
import com.fenneren.face.db.DaoSession;
import com.fenneren.face.db.MySQLiteOpenHelper;
import com.pelmenia.attendance.face.hz.HzFaceTrackUtil;

public class RealandApplication{

    private static String TAG = RealandApplication.class.getName();

    static {
        // Runs once, when the class is initialized, which happens on first use of getInstance or
        // any static member.
        System.loadLibrary("native-lib");
    }

    public static final boolean hasIR = false;
    public static boolean yu = false;
    public static boolean reverse_180 = false;
    public static boolean useLogo = true;
    public static int screenOri = 1;



    private static RealandApplication instance;

    public static RealandApplication getInstance() {
        // Created lazily on the first call, with no locking.
        if (instance == null){
            instance = new RealandApplication();
        }
        return instance;
    }

    private static Context context;


    public void onCreate(Context context) {
        // Writes the static field through this, so the last onCreate call decides the context that
        // getContext returns to every caller.
        this.context = context;
        setDatabase();
        // The tracker is initialized only when ro.build.display.id starts with "ZD" or "ZC"; on
        // other builds the service's getTrack calls depend on initialization done elsewhere.
        if (SystemProperties.get("ro.build.display.id").startsWith("ZD") || SystemProperties.get("ro.build.display.id").startsWith("ZC")) {
            HzFaceTrackUtil.getInstance().initHzTrack();
        }
       // Started last, after the database and tracker setup above.
       startService();
    }

    public static Context getContext() {
        return context;
    }


    /**
     * 设置greenDao
     */
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private SQLiteDatabase db;
    private MySQLiteOpenHelper mySqliteHelper;

    /*集中初始化数据库相关问题*/
    private void setDatabase() {
        // Opens or creates the database named "fenneren_fases"; getWritableDatabase can create or
        // upgrade it on this thread.
        mySqliteHelper = new MySQLiteOpenHelper(context, "fenneren_fases", null);
        db = mySqliteHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
        // initDatabase is empty, so this check has no effect for now.
        if (mDaoSession != null){
            initDatabase();
        }
    }

    private void initDatabase() {
    }

    private void startService() {
        Intent intent = new Intent(context, FaceRecoService.class);
        context.startService(intent);
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public  String getVerName() {
        PackageManager manager;
        PackageInfo info = null;
        String ver = "";
        try {
            manager = context.getPackageManager();
            info = manager.getPackageInfo(context.getPackageName(), 0);
            ver = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Returns an empty string when the package lookup fails.
        return ver;
    }


}
