/*
 * Stand-in for the IS AnyInfo, written for this program: an IS object's name and its attributes
 * as read from its file.
 */
package is;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An IS object of any type: its name and its attributes, in file order.
 */
public class AnyInfo {
    String name;
    Map<String,Object> attributes=new LinkedHashMap<String,Object>();

    /**
     * @return the object's full IS name, "Server.object"
     */
    public String getName() {
        return name;
    }

    /**
     * @return the attributes by name: a Double, a double[] or a String
     */
    public Map<String,Object> getAttributes() {
        return attributes;
    }
}
