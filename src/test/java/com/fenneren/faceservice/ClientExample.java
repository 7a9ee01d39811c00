/*
 * Runs the face recognition service inside Robolectric as another app would use it. It binds
 * FaceRecoService by component name, turns the returned binder into the FaceRecoServiceApi proxy
 * and prints each answer instead of asserting. The drawn pictures act as faces: a disc for alice
 * and a square for bob are registered from RGB. Then come a check against an NV21 frame holding a
 * smaller disc, the face box in that frame, feature comparisons and finally alice's removal.
 */
package com.fenneren.faceservice;

import static com.fenneren.faceservice.Pictures.DISC;
import static com.fenneren.faceservice.Pictures.H;
import static com.fenneren.faceservice.Pictures.SQUARE;
import static com.fenneren.faceservice.Pictures.W;

import android.content.Intent;

import com.fenneren.faceservice.aidl.Face;
import com.fenneren.faceservice.aidl.FaceRecoServiceApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: Robolectric creates the app from the manifest, and this client binds
 * FaceRecoService as another app would and prints what it answers on pictures that it draws.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientExample {
    @Test
    public void run() throws Exception {
        // The package and class name form an explicit intent, the way a client outside the app
        // addresses the service.
        Intent intent = new Intent().setClassName("com.fenneren.faceservice", FaceRecoService.class.getName());
        FaceRecoServiceApi api = FaceRecoServiceApi.Stub.asInterface(
                Robolectric.buildService(FaceRecoService.class, intent).create().get().onBind(intent));
        // Both pictures are W by H RGB: a disc of radius 14 and a square of half-side 12, both
        // centred at (32, 24).
        byte[] alice = Pictures.rgb(DISC, 32, 24, 14);
        byte[] bob = Pictures.rgb(SQUARE, 32, 24, 12);
        System.out.println("getVersionName: " + api.getVersionName());
        System.out.println("registerUserByImage(alice, disc): " + api.registerUserByImage("alice", alice, W, H));
        System.out.println("registerUserByImage(bob, square): " + api.registerUserByImage("bob", bob, W, H));
        System.out.println("getAllUsers: " + api.getAllUsers());
        // A disc of radius 12 at (24, 20), so recognition has to match a face that moved and
        // shrank since alice registered.
        byte[] frame = Pictures.nv21(DISC, 24, 20, 12);
        List<String> found = new ArrayList<>();
        api.checkHasRegisterUser(frame, W, H, found);
        System.out.println("checkHasRegisterUser(NV21 frame with a smaller disc): " + found);
        Face face = api.getFacesDrawByYuvData(frame, W, H);
        System.out.println("getFacesDrawByYuvData: left " + face.left + ", top " + face.top
                + ", right " + face.right + ", bottom " + face.bottom);
        byte[] disc = api.getFeatureByRgb(Pictures.rgb(DISC, 28, 22, 18), W, H);
        // getUserFeature returns the stored feature bytes, so the first comparison is between two
        // discs and the second between a disc and a square.
        System.out.println("compareFeature(disc, other disc): " + api.compareFeature(disc, api.getUserFeature("alice")));
        System.out.println("compareFeature(disc, square): " + api.compareFeature(disc, api.getUserFeature("bob")));
        System.out.println("removeUserFeature(alice): " + api.removeUserFeature("alice") + ", users left: " + api.getAllUsers());
    }
}
