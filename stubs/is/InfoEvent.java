/*
 * Stand-in for the IS InfoEvent, written for this program.
 */
package is;

/**
 * Tells a listener which IS object was created, updated or deleted.
 */
public class InfoEvent {
    private String name;

    InfoEvent(String name) {
        this.name=name;
    }

    /**
     * @return the object's full IS name, "Server.object"
     */
    public String getName() {
        return name;
    }
}
