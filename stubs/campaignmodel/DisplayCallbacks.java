// Stand-in for the in-app messaging SDK's display callbacks (not served): the display keeps them with its message.
package campaignmodel;

/**
 * Empty here; the SDK's callbacks report impressions, clicks, dismissals and errors.
 */
public interface DisplayCallbacks {
}
