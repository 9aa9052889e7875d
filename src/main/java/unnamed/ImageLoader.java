package unnamed;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

public class ImageLoader {
    /**
     * The image of a classpath resource, or null when there is none.
     */
    public static Image loadImage(String path) {
        URL url = ImageLoader.class.getClassLoader().getResource(path);
        if (url == null) {
            return null;
        }
        try {
            return ImageIO.read(url);
        } catch (IOException e) {
            System.err.println("Could not read image " + path + ": " + e);
            return null;
        }
    }
}
