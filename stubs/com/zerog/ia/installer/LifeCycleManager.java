// Stand-in for the installer engine's lifecycle manager, which is not part of this project: it keeps
// the progress it is told and has no lifecycle work of its own.
package com.zerog.ia.installer;

import unnamed.LifeCycleCallback;

public class LifeCycleManager {
    private static boolean finished = false;
    private int progress = 0;
    private String status = null;

    public static void a(LifeCycleManager manager, int progress, String status) {
        manager.progress = progress;
        manager.status = status;
    }

    public static void w() {
        finished = true;
    }

    public static void a(LifeCycleManager manager, LifeCycleCallback callback) {
        callback.lifeCycleDone();
    }

    public int getProgress() {
        return progress;
    }

    public String getStatus() {
        return status;
    }

    public static boolean isFinished() {
        return finished;
    }
}
