// Stand-in for the megvii liveness detection SDK's LivenessLicenseManager. Its licence comes only
// from licensemanager.Manager, whose stand-in server always refuses, so it never holds one:
// checkCachedLicense() is always 0.
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {

    public LivenessLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}
