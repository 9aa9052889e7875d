// Stand-in for the installer engine's replay-variable recorder, which is not part of this project.
package com.zerog.ia.installer.util;

public class ReplayVariableManager {
    private static final ReplayVariableManager instance = new ReplayVariableManager();
    private boolean enabled = false;
    private String outputFile = null;

    public static ReplayVariableManager getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    public String getOutputFile() {
        return outputFile;
    }
}
