// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads SDK):
// carries nothing, as no ad network adapters exist here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
