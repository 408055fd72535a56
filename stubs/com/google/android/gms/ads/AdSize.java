// Stand-in for the ad service's banner size (not served by the registries here).
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();
}
