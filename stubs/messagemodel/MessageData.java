// Stand-in for the in-app messaging SDK's message (not served): the text to show.
package messagemodel;

public final class MessageData {
    public final String text;

    public MessageData(String text) {
        this.text = text;
    }
}
