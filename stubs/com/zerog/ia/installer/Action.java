// Stand-in for the installer engine's actions; it only knows which action names the installer holds.
package com.zerog.ia.installer;

import java.util.HashSet;
import java.util.Set;

public class Action {
    private static final Set<String> found = new HashSet<String>();

    /**
     * Called by the engine (or a test) for each action that the installer holds.
     */
    public static void addFound(String name) {
        found.add(name);
    }

    public static boolean isFound(String name) {
        return found.contains(name);
    }
}
