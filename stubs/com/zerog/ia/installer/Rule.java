// Stand-in for the installer engine's install rule, which is not part of this project.
package com.zerog.ia.installer;

public interface Rule {
}
