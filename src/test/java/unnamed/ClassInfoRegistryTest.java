/*
 * Tests ClassInfoRegistry lookups. A registered class returns its own description and image. A
 * subclass inherits the image through its superclass but is described by its own nested class
 * name. An unregistered class gets the default image.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.Image;
import org.junit.Test;

public class ClassInfoRegistryTest {
    static class Base {}
    static class Mid extends Base {}
    static class Leaf extends Mid {}
    static class Action {}
    static class SubAction extends Action {}
    static class Loose {}

    @Test
    public void describesAndGivesImagesFromSuperclassesOrTheDefault() {
        ClassInfoRegistry.register(Action.class, "An action", ClassInfoRegistry.defaultIconPath);
        assertEquals("An action", ClassInfoRegistry.describe(Action.class));
        Image image = ClassInfoRegistry.getImage(Action.class);
        assertNotNull(image);
        assertSame(image, ClassInfoRegistry.getImage(SubAction.class));
        // Descriptions are not inherited, so SubAction yields its class name with the $ separator
        // rather than "An action".
        assertEquals("ClassInfoRegistryTest$SubAction", ClassInfoRegistry.describe(SubAction.class));
        assertSame(ClassInfoRegistry.getDefaultImage(), ClassInfoRegistry.getImage(Loose.class));
        assertNotNull(ClassInfoRegistry.getDefaultImage());
    }

    @Test
    public void cacheAnswersOnlyForTheSameClassAndFlag() {
        ClassInfoRegistry.register(Base.class, "Base action", null);
        // Resolving Leaf's image first must not leave a cached answer that makes Mid come out
        // described as Base.
        ClassInfoRegistry.getImage(Leaf.class);
        assertEquals("ClassInfoRegistryTest$Mid", ClassInfoRegistry.describe(Mid.class));
    }
}
