// Stand-in for the megvii licence manager SDK's ILicenseManager: a product licence that
// licensemanager.Manager fetches; checkCachedLicense() is its expiry time, 0 when there is none.
package com.megvii.licensemanager;

public interface ILicenseManager {
    long checkCachedLicense();
}
