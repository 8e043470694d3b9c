// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): the Android service that hosts the UPnP stack,
// bound in-process through its LocalBinder. Here it hosts nothing: this machine has no network TV to find.
package com.bokecc.projection;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class ProjectionUpnpService extends Service {
    private final LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public ProjectionUpnpService getService() {
            return ProjectionUpnpService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
