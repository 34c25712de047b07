/*
 * Switches the camera torch on or off through CameraManager, always using the first camera id the
 * system lists.
 */
package com.Bramevel.colourcallflash.screeenutils;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public class ScreenCall_FlashlightProvider {
    CameraManager cameraManager;

    public ScreenCall_FlashlightProvider(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void turnFlashlightOn() {
        setTorch(true);
    }

    public void turnFlashlightOff() {
        setTorch(false);
    }

    void setTorch(boolean on) {
        try {
            // With no camera, the [0] index throws. That exception, like a CameraAccessException,
            // is caught and printed, so callers never see a failure.
            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
