/*
 * Binder client proxy that hands its binder, interface descriptor and code straight to
 * BinderProxyBase.
 */
package billing.ipc;

import android.os.IBinder;

import binder.BinderProxyBase;

public final class ServiceProxy extends BinderProxyBase {
  public ServiceProxy(IBinder binder, String descriptor, int code) {
    super(binder, descriptor, code);
  }
}
