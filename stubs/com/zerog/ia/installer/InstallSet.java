// Stand-in for the installer engine's install set, which is not part of this project.
package com.zerog.ia.installer;

public class InstallSet extends InstallPiece {
}
