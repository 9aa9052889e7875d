// Stand-in for the installer engine's install status, which is not part of this project.
package com.zerog.ia.installer;

import java.util.Vector;

/**
 * Holds a status code, a report level starting at -3, and "code: text" messages, all shown by
 * toString.
 */
public class IAStatus {
    private final Installer installer;
    private final int code;
    private final Vector messages = new Vector();
    private int reportLevel = -3;

    public IAStatus(Installer installer, int code) {
        this.installer = installer;
        this.code = code;
    }

    public void addMessage(String message, int messageCode) {
        messages.addElement(messageCode + ": " + message);
    }

    public int getReportLevel() {
        return reportLevel;
    }

    public void setReportLevel(int reportLevel) {
        this.reportLevel = reportLevel;
    }

    public String toString() {
        return "IAStatus " + code + " level " + reportLevel + " " + messages;
    }
}
