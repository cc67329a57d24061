// Stand-in for the tongdun octopus SDK's OctopusManager, which shows a third-party (e-mail, Taobao
// ...) data-authorisation page in the host's container and reports the task id it created. With
// no octopus service here, getChannel() completes the task at once: it reports, asynchronously on
// the main looper, code 0 (success) and a task id made locally (a random UUID without dashes).
// Before init() it reports code -1 and no task id.
package cn.fraudmetrix.octopus.aspirit.main;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class OctopusManager {
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_NOT_INITIALISED = -1;

    private static OctopusManager sInstance;

    private boolean initialised;
    private Runnable pending;
    private Handler main;

    private OctopusManager() {
    }

    public static synchronized OctopusManager getInstance() {
        if (sInstance == null) {
            sInstance = new OctopusManager();
        }
        return sInstance;
    }

    public void init(Context context, String partnerCode, String partnerKey) {
        initialised = context != null;
    }

    public void getChannel(Activity activity, String channelCode, final OctopusTaskCallBack callBack,
                           int containerId) {
        if (callBack == null) {
            return;
        }
        final boolean ready = initialised;
        final String taskId = ready ? UUID.randomUUID().toString().replace("-", "") : null;
        killTask();
        main = new Handler(Looper.getMainLooper());
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                callBack.onCallBack(ready ? CODE_SUCCESS : CODE_NOT_INITIALISED, taskId);
            }
        };
        main.post(pending);
    }

    /** Ends the current task; a completion not yet delivered is dropped. */
    public void killTask() {
        if (pending != null) {
            main.removeCallbacks(pending);
            pending = null;
        }
    }
}
