/*
 * Forwards each click to a shared callback together with the fixed source id, so one callback can
 * handle several views and tell them apart.
 */
package app.listeners;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
  final ClickCallback mListener;

  final int mSourceId;

  public ClickHandler(ClickCallback listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    mListener.onClick(mSourceId, callbackArg_0);
  }

  public interface ClickCallback {
    void onClick(int sourceId, View callbackArg_0);
  }
}
