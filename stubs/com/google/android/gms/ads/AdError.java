// Stand-in for the Google Mobile Ads SDK's ad error (an ad service, not served).
package com.google.android.gms.ads;

/**
 * No code, message or domain here, unlike the SDK's AdError.
 */
public final class AdError {
}
