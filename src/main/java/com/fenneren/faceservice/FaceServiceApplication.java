/*
 * After the platform's own startup, hands this Application to the onCreate of RealandApplication's
 * singleton.
 */
package com.fenneren.faceservice;

import android.app.Application;

public class FaceServiceApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        RealandApplication.getInstance().onCreate(this);
    }
}
