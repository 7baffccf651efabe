package Sct;

import java.util.Map;

/**
 * An SCT object as the inspector and the plotter show it: its name and its attributes.
 */
public interface Serializable {
    /**
     * @return the object's IS name
     */
    String getName();

    /**
     * @return the attributes by name: a Double, a double[] or a String
     */
    Map<String,Object> getAttributes();
}
