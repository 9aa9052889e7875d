// Stand-in for the installer engine's named install folder, which is not part of this project.
package com.zerog.ia.installer.util.magicfolders;

public abstract class MagicFolder {
    public int a;    // id
    public String c; // path
    public String e; // display name
    public int f;    // kind

    public abstract void b();

    public abstract void update(Object obj);
}
