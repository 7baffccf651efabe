/*
 * Stand-in for the IS InfoListener, written for this program.
 */
package is;

/**
 * Receives the changes of a subscribed IS server, on the Swing event thread.
 */
public interface InfoListener {
    /** An object appeared in the server. */
    void infoCreated(InfoEvent event);

    /** An object of the server was changed. */
    void infoUpdated(InfoEvent event);

    /** An object left the server. */
    void infoDeleted(InfoEvent event);
}
