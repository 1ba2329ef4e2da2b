/*
 * Replacement of the maker's base library, which is not served anywhere: only the members that
 * the app calls.
 */
package antara.systemhaus.com.base.exceptions;

/**
 * A failure whose message is a string resource.
 */
public class AndroidException extends Exception {

    private final int messageId;

    public AndroidException(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }
}
