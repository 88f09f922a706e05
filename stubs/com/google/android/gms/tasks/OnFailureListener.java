// Stand-in for com.google.android.gms.tasks.OnFailureListener (Play Services).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
