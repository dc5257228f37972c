/*
 * Status listener that sends each MIMClient status change to LoginSelectActivity.onStatusChange.
 * On removal it calls ImListenerLifecycle.onDestroy for itself.
 */
package com.drarezo.start.activity;

import com.drarezo.im.api.listener.ImListenerLifecycle;
import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.im.api.type.StatusCode;

public final class StatusChangeForwarder implements StatusListener {

   /**
    * Holds a strong reference to the activity until this listener is released.
    */
   public final LoginSelectActivity activity;


   public StatusChangeForwarder(LoginSelectActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void change(StatusCode statusCode) {
      this.activity.onStatusChange(statusCode);
   }

   @Override
   public void remove() {
      ImListenerLifecycle.onDestroy(this);
   }

}
