// Stand-in for the installer engine's panel manager, which is not part of this project: only the
// source of the panels' events.
package com.zerog.ia.installer;

import java.awt.Component;

public class AAMgr {
    public static final Component eventSource = new Component() {
    };
}
