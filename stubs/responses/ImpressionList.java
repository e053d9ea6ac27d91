// Stand-in for the in-app messaging SDK's campaign impression list (not served).
package responses;

public final class ImpressionList {
    private static final ImpressionList DEFAULT = new ImpressionList();

    public static ImpressionList getDefaultInstance() {
        return DEFAULT;
    }
}
