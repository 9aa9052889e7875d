// Stand-in for the installer engine's shell-command runner, which is not part of this project.
package com.zerog.ia.installer.util;

public class CertifiedBourneExecPU {
    public void a(String message) {
        System.err.println(message);
    }
}
