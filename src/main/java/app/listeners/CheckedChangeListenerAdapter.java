/*
 * Turns a CompoundButton checked-change callback into a call on a shared listener and adds the
 * source id fixed at construction, so one listener can serve several buttons and tell them apart
 * by that id.
 */
package app.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeListenerAdapter implements CompoundButton.OnCheckedChangeListener {
  final CheckedChangeListener mListener;

  final int mSourceId;

  public CheckedChangeListenerAdapter(CheckedChangeListener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
    mListener.onCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
  }

  public interface CheckedChangeListener {
    void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1);
  }
}
