// Stand-in for com.google.api.client.extensions.android.http.AndroidHttp (google-http-client-android):
// the transport it returns is LocalDriveTransport, which answers the Drive v3 requests itself in
// place of Google's Drive server.
package com.google.api.client.extensions.android.http;

import com.google.api.client.http.HttpTransport;

public class AndroidHttp {
    public static HttpTransport newCompatibleTransport() {
        return new LocalDriveTransport();
    }
}
