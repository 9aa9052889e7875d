// Stand-in for the installer engine's rule that keeps a piece from being installed.
package com.zerog.ia.installer;

public class DoNotInstallRule implements Rule {
}
