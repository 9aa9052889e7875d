// Stand-in for the installer engine's install panel, which is not part of this project.
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;

public class GenericInstallPanel {
    private Installer installer;

    public GenericInstallPanel(Installer installer) {
        this.installer = installer;
    }

    public static Installer getInstaller(GenericInstallPanel panel) {
        return panel.installer;
    }

    public static void setInstaller(GenericInstallPanel panel, Installer installer) {
        panel.installer = installer;
    }
}
