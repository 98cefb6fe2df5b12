/*
 * Sends a theme request. send builds a ThemeDelegateCoroutine from this source and the request,
 * and passes it to Scopes.start with a scope over MainDispatcherHolder.DISPATCHER. It then wraps
 * the result with ParcelWriter.toFuture as an ExecutableFuture.
 */
package app.theme.sync;

import app.topics.ThemeRequest;

import app.topics.TopicsDataSource;

import app.util.ExecutableFuture;

import async.Scopes;

import dispatch.MainDispatcherHolder;

import support.ParcelWriter;

public final class ThemeEventSource {
  public final TopicsDataSource dispatcher;

  public ThemeEventSource(TopicsDataSource dispatcher) {
    this.dispatcher = dispatcher;
  }

  public ExecutableFuture send(ThemeRequest request) {
    return ParcelWriter.toFuture(
      Scopes.start(
        Scopes.of(MainDispatcherHolder.DISPATCHER), new ThemeDelegateCoroutine(this, request, null)));
  }

}
