// Stand-in for the megvii licence manager SDK's Manager, which asks megvii's licence server for the
// licences of the registered products. The stand-in licence server ALWAYS REFUSES: no licence is
// ever granted or cached (there are no keys), so every registered manager's checkCachedLicense()
// stays 0 and the app shows its "licence failed" state.
package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Manager {
    private final List<ILicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager manager) {
        managers.add(manager);
    }

    /** Asks for the licences of the registered products; the stand-in server refuses them all. */
    public void takeLicenseFromNetwork(String uuid) {
        // refused: nothing is granted, nothing is cached
    }

    /** The request context that would be sent to the licence server for this uuid. */
    public String getContext(String uuid) {
        StringBuilder sb = new StringBuilder("uuid=").append(uuid);
        for (ILicenseManager manager : managers) {
            sb.append(';').append(manager.getClass().getSimpleName());
        }
        return sb.toString();
    }
}
