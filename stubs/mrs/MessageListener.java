/*
 * Stand-in for the MRS MessageListener, written for this program.
 */
package mrs;

/**
 * Receives MRS messages, on the Swing event thread.
 */
public interface MessageListener {
    /** A message arrived. */
    void messageReceived(MessageEvent event);
}
