// Stand-in for the installer engine's class information, which is not part of this project.
package com.zerog.ia.installer.util;

import unnamed.ImageLoader;

import java.awt.Image;

public class ClassInfoManager {
    public static class InfoPiece {
        public String a; // description
        public String b; // icon path
        private Image image = null;
        private boolean imageLoaded = false;

        public InfoPiece(String description, String iconPath) {
            a = description;
            b = iconPath;
        }

        /**
         * Loaded from the icon path the first time it is asked; null when there is no path or no image.
         */
        public Image getImage() {
            if (!imageLoaded) {
                imageLoaded = true;
                if (b != null) {
                    image = ImageLoader.loadImage(b);
                }
            }
            return image;
        }

        public void setImage(Image image) {
            this.image = image;
            imageLoaded = true;
        }
    }
}
