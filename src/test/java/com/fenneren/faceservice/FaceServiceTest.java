/*
 * Tests FaceRecoService through the same binder interface a client gets, with Robolectric running
 * the application and the database inside the test JVM. Before each test the static singletons of
 * both database managers and the face-track helper are emptied by reflection. The next service
 * start then opens a fresh database instead of reusing the previous test's one. After that the
 * service is set up and its binder is wrapped in the FaceRecoServiceApi proxy. The tests cover
 * registration from pictures and from features, recognition in NV21 frames, face boxes, feature
 * comparison, removal, configuration and the restart that loads stored features into the engine.
 */
package com.fenneren.faceservice;

import static com.fenneren.faceservice.Pictures.DISC;
import static com.fenneren.faceservice.Pictures.H;
import static com.fenneren.faceservice.Pictures.NONE;
import static com.fenneren.faceservice.Pictures.SQUARE;
import static com.fenneren.faceservice.Pictures.W;
import static com.fenneren.faceservice.Pictures.nv21;
import static com.fenneren.faceservice.Pictures.rgb;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.os.ServiceManager;

import com.fenneren.face.db.HzUserFeatureDBManager;
import com.fenneren.face.db.UserDBManager;
import com.fenneren.face.db.bean.HzUserFeature;
import com.fenneren.faceservice.aidl.Face;
import com.fenneren.faceservice.aidl.FaceRecoServiceApi;
import com.pelmenia.attendance.face.hz.Constant;
import com.pelmenia.attendance.face.hz.HzFaceTrackUtil;
import com.velvilix.checkface.faceCheck.FaceCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceServiceTest {
    /**
     * alice is a disc and bob a square, both centred at (32, 24); plain is one flat shade, with no
     * shape in which to find a face.
     */
    private final byte[] alice = rgb(DISC, 32, 24, 14);
    private final byte[] bob = rgb(SQUARE, 32, 24, 12);
    private final byte[] plain = rgb(NONE, 0, 0, 0);
    private IBinder binder;
    private FaceRecoServiceApi api;

    @Before
    public void createService() throws Exception {
        // Must run before the service is set up, or the service would reuse objects built for an
        // earlier test.
        clearSingletons();
        // setupService creates the service and runs its onCreate; the binder is kept so a test can
        // compare it with what ServiceManager returns.
        binder = Robolectric.setupService(FaceRecoService.class).onBind(new Intent());
        api = FaceRecoServiceApi.Stub.asInterface(binder);
    }

    /** The singletons keep the first test's database in statics; a new process has none. */
    private static void clearSingletons() throws Exception {
        // The names must match the private static fields of these classes; setting them to null,
        // as in a new process, makes the next getInstance build a new object.
        for (Field field : new Field[]{HzUserFeatureDBManager.class.getDeclaredField("mInstance"),
                UserDBManager.class.getDeclaredField("mUserDBManager"), HzFaceTrackUtil.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void startOpensDatabaseAndStartsService() {
        // Application startup alone is expected to open the database and start FaceRecoService,
        // while the face engine stays uninitialised in this default environment.
        assertNotNull(RealandApplication.getInstance().getDaoSession());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FaceRecoService.class.getName(), started.getComponent().getClassName());
        assertFalse(HzFaceTrackUtil.getInstance().isInitOK);
    }

    @Test
    public void restartOnZdDeviceInitsEngineWithStoredFeatures() throws Exception {
        api.registerUserByImage("alice", alice, W, H);
        // Computed from the same picture as the registration, so it equals the stored feature.
        byte[] feature = api.getFeatureByRgb(alice, W, H);
        // Gives the build a display id beginning with "ZD"; with the singletons cleared, calling
        // onCreate again acts like a new process on such a device.
        ShadowSystemProperties.override("ro.build.display.id", "ZD-1.0");
        clearSingletons();
        RuntimeEnvironment.getApplication().onCreate();
        // Polls up to 500 times every 10 ms, about 5 seconds, because the stored features may
        // reach the engine after onCreate returns; an empty answer means nothing has matched yet.
        for (int i = 0; i < 500 && api.compareFeatureAllUsers(feature, 0.7f).isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Can only pass if the engine was filled from alice's stored row, since she registered
        // before the restart.
        assertEquals("alice", api.compareFeatureAllUsers(feature, 0.7f));
        assertTrue(HzFaceTrackUtil.getInstance().isInitOK);
        assertTrue(new File(Constant.readDir).isDirectory());
        assertEquals(HzFaceTrackUtil.version, DeviceConfig.getHzFaceVersion());
    }

    @Test
    public void versionNameComesFromManifest() {
        assertEquals("1.0", RealandApplication.getInstance().getVerName());
    }

    @Test
    public void bindGivesTheBinderAddedAsFaceService() throws Exception {
        // The service adds its own binder under "faceService", and ServiceManagerShadow keeps it
        // so it can be read back here.
        assertSame(binder, ServiceManager.getService("faceService"));
        assertEquals("1.0", FaceRecoServiceApi.Stub.asInterface(ServiceManager.getService("faceService")).getVersionName());
    }

    @Test
    public void registerByImageReplacesStoredFeatureAndIsRecognisedFromRgb() throws Exception {
        // A picture with no face registers nothing: the result is zero or negative and no user is
        // listed.
        assertTrue(api.registerUserByImage("alice", plain, W, H) <= 0);
        assertTrue(api.getAllUsers().isEmpty());
        // Registering alice first with bob's square and then with the disc leaves a single feature
        // row, so the second call replaced the first instead of adding a row.
        assertEquals(1, api.registerUserByImage("alice", bob, W, H));
        assertEquals(1, api.registerUserByImage("alice", alice, W, H));
        assertEquals(1, HzUserFeatureDBManager.getInstance().queryFeatureByUserId("alice").size());
        assertArrayEquals(api.getFeatureByRgb(alice, W, H), api.getUserFeature("alice"));
        List<String> found = new ArrayList<>();
        // A smaller, shifted disc (radius 12 at (28, 22)) is still alice. Bob's square is a face
        // that matches nobody, so the list stays empty while the result is non-null. plain gives
        // null because no face is found at all.
        assertNotNull(api.checkRgbHasRegisterUser(rgb(DISC, 28, 22, 12), W, H, found));
        assertEquals(List.of("alice"), found);
        found.clear();
        assertNotNull(api.checkRgbHasRegisterUser(bob, W, H, found));
        assertTrue(found.isEmpty());
        assertNull(api.checkRgbHasRegisterUser(plain, W, H, found));
    }

    @Test
    public void registeredFaceIsFoundInNv21Frames() throws Exception {
        api.registerUserByImage("alice", alice, W, H);
        List<String> found = new ArrayList<>();
        assertNotNull(api.checkHasRegisterUser(nv21(DISC, 24, 20, 12), W, H, found));
        assertEquals(List.of("alice"), found);
        found.clear();
        // A disc of radius 16 at (40, 26) still maps to alice, while a square, which nobody
        // registered, gives no positive result.
        assertTrue(api.recognizeFacesByYuvData(nv21(DISC, 40, 26, 16), W, H, 1, 0.7f, found) > 0);
        assertEquals(List.of("alice"), found);
        found.clear();
        assertFalse(api.recognizeFacesByYuvData(nv21(SQUARE, 32, 24, 12), W, H, 1, 0.7f, found) > 0);
        assertNull(api.checkHasRegisterUser(nv21(NONE, 0, 0, 0), W, H, found));
        assertTrue(found.isEmpty());
    }

    @Test
    public void faceBoxIsInTheTurnedFrame() throws Exception {
        // The box is in the turned frame, where pixel (x, y) lands at (H - 1 - y, x) in a 48-wide
        // frame. The disc at (20, 24) with radius 10 covers x 10..30 and y 14..34. So left is 47 -
        // 34 = 13, right is 48 - 14 = 34, top is 10 and bottom is 31, with right and bottom
        // exclusive.
        Face face = api.getFacesDrawByYuvData(nv21(DISC, 20, 24, 10), W, H);
        assertEquals(1, face.result);
        assertEquals(H - 1 - 34, face.left);
        assertEquals(H - 14, face.right);
        assertEquals(10, face.top);
        assertEquals(31, face.bottom);
        // Without a face the call returns null rather than a Face with result 0.
        assertNull(api.getFacesDrawByYuvData(nv21(NONE, 0, 0, 0), W, H));
    }

    @Test
    public void featuresCompareHighForOneFaceAndLowForTwo() throws Exception {
        byte[] feature = api.getFeatureByRgb(alice, W, H);
        // again is another disc, radius 18 at (26, 20); other comes from bob's square.
        byte[] again = api.getFeatureByRgb(rgb(DISC, 26, 20, 18), W, H);
        byte[] other = api.getFeatureByRgb(bob, W, H);
        // Each feature is exactly as long as the engine's own feature size.
        assertEquals(HzFaceTrackUtil.getInstance().getTrack().HZ_GetFeaturesSize(), feature.length);
        assertNull(api.getFeatureByRgb(plain, W, H));
        assertTrue(api.compareFeature(feature, again) > 0.9f);
        assertTrue(api.compareFeature(feature, other) < 0.7f);
        api.registerUserFeature("alice", feature);
        assertEquals("alice", api.compareFeatureAllUsers(again, 0.7f));
        // An empty string means no stored user reached the 0.7 threshold.
        assertEquals("", api.compareFeatureAllUsers(other, 0.7f));
    }

    @Test
    public void registerUserFeatureChecksLengthAndUpdatesTheUsersRow() throws Exception {
        byte[] feature = api.getFeatureByRgb(alice, W, H);
        byte[] other = api.getFeatureByRgb(bob, W, H);
        // Return codes: -1 for a null feature, -2 for a feature one byte short, 1 on success; the
        // failed calls store nothing, so no user is listed.
        assertEquals(-1, api.registerUserFeature("alice", null));
        assertEquals(-2, api.registerUserFeature("alice", new byte[feature.length - 1]));
        assertTrue(api.getAllUsers().isEmpty());
        assertEquals(1, api.registerUserFeature("alice", feature));
        // The row id is kept to show that registering alice again updates this row instead of
        // inserting another.
        long row = HzUserFeatureDBManager.getInstance().getUserFeature("alice").getId();
        assertEquals(1, api.registerUserFeature("alice", other));
        List<HzUserFeature> rows = HzUserFeatureDBManager.getInstance().queryFeatureByUserId("alice");
        assertEquals(1, rows.size());
        assertEquals(row, (long) rows.get(0).getId());
        assertArrayEquals(other, api.getUserFeature("alice"));
        // The engine's in-memory copy is replaced too, since the new feature now matches alice.
        assertEquals("alice", api.compareFeatureAllUsers(other, 0.7f));
        // No feature is stored for this id, so the answer is null.
        assertNull(api.getUserFeature("nobody"));
        UserDBManager.getInstance().addUser("alice");
        assertEquals(List.of("alice"), api.getAllUsers());
    }

    @Test
    public void removeTakesFeatureRowsUserRowAndMemory() throws Exception {
        byte[] feature = api.getFeatureByRgb(alice, W, H);
        api.registerUserByImage("alice", alice, W, H);
        api.registerUserByImage("bob", bob, W, H);
        // Inserts a second alice row straight through the DAO, so removal has to delete every row
        // for the id, not just one.
        RealandApplication.getInstance().getDaoSession().getHzUserFeatureDao().insert(new HzUserFeature(null, "alice", feature));
        // An empty id removes nobody.
        api.removeUserFeature("");
        assertEquals(List.of("alice", "bob"), api.getAllUsers());
        api.removeUserFeature("alice");
        assertEquals(List.of("bob"), api.getAllUsers());
        assertTrue(HzUserFeatureDBManager.getInstance().queryFeatureByUserId("alice").isEmpty());
        // An empty answer shows that alice's feature is gone from the engine's memory as well as
        // from the tables.
        assertEquals("", api.compareFeatureAllUsers(feature, 0.7f));
        // removeAllUsers reports 1 and empties the user list, the feature table and the engine, so
        // even bob's own picture no longer matches.
        assertEquals(1, api.removeAllUsers());
        assertTrue(api.getAllUsers().isEmpty());
        assertTrue(HzUserFeatureDBManager.getInstance().loadAll().isEmpty());
        assertEquals("", api.compareFeatureAllUsers(api.getFeatureByRgb(bob, W, H), 0.7f));
    }

    @Test
    public void configNameIsKept() throws Exception {
        assertEquals("1.0", api.getVersionName());
        // setConfig reports 1, and readConfig gives the stored name back.
        assertEquals(1, api.setConfig("night"));
        assertEquals("night", api.readConfig());
    }

    @Test
    public void deviceConfigKeepsItsSettings() {
        // 0.65 is the default; the delta of 0 demands an exact value.
        assertEquals(0.65f, DeviceConfig.getFacefraction(), 0);
        DeviceConfig.setFacefraction(0.8f);
        DeviceConfig.setFaceRecoDistance(3);
        DeviceConfig.setHzFaceRegister(1);
        DeviceConfig.setHzFaceVersion(5);
        assertEquals(0.8f, DeviceConfig.getFacefraction(), 0);
        assertEquals(3, DeviceConfig.getFaceRecoDistance());
        assertEquals(1, DeviceConfig.getHzFaceRegister());
        assertEquals(5, DeviceConfig.getHzFaceVersion());
    }

    @Test
    public void onReleaseEmptiesEngineMemory() throws Exception {
        api.registerUserByImage("alice", alice, W, H);
        // The engine is fetched before release, so the check below runs on the same instance.
        FaceCheck engine = HzFaceTrackUtil.getInstance().getTrack();
        // Releasing empties the engine's memory, so alice's stored feature matches nobody, yet
        // feature extraction still works afterwards.
        HzFaceTrackUtil.getInstance().onRelease();
        assertEquals("", engine.HZ_MakeCompare(api.getUserFeature("alice"), 0.7f));
        assertNotNull(api.getFeatureByRgb(alice, W, H));
    }
}
