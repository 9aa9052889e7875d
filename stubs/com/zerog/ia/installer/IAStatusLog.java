// Stand-in for the installer engine's status log, which is not part of this project.
package com.zerog.ia.installer;

import java.util.Vector;

public class IAStatusLog {
    private static final IAStatusLog instance = new IAStatusLog();
    private final Vector statuses = new Vector();

    public static IAStatusLog getInstance() {
        return instance;
    }

    public synchronized void addStatus(IAStatus status) {
        statuses.addElement(status);
        System.err.println(status);
    }

    public synchronized Vector getStatuses() {
        return new Vector(statuses);
    }
}
