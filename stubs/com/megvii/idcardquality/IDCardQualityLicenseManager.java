// Stand-in for the megvii ID-card quality SDK's IDCardQualityLicenseManager. Its licence comes
// only from licensemanager.Manager, whose stand-in server always refuses, so it never holds one:
// checkCachedLicense() is always 0.
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {

    public IDCardQualityLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}
