/*
 * Receives the single location result that LbsLocator reports.
 */
package app.zalletix.sdk.lbs;

import welrevio.amapcenter.AmapLocationInfo;

public interface LdyLBSCallback {
    void locationData(AmapLocationInfo locationInfo);
}
