/*
 * Stand-in for the MRS MessageEvent, written for this program.
 */
package mrs;

/**
 * One MRS message: its header and its text.
 */
public class MessageEvent {
    private String message;
    private String messageText;

    MessageEvent(String message, String messageText) {
        this.message=message;
        this.messageText=messageText;
    }

    /**
     * @return the message's header
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return the message's text
     */
    public String getMessageText() {
        return messageText;
    }
}
