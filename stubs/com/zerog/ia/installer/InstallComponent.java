// Stand-in for the installer engine's install component, which is not part of this project.
package com.zerog.ia.installer;

public class InstallComponent extends InstallPiece {
}
