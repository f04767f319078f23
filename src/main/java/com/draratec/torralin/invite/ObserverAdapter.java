/*
 * Adapts Callback to ValueSink: each result passed to onResult goes unchanged to the sink given at
 * construction.
 */
package com.draratec.torralin.invite;

import listener.Callback;
import sink.ValueSink;

public final class ObserverAdapter implements Callback {

   public final ValueSink sink;

   public ObserverAdapter(InviteValueSink valueSink) {
      super();
      this.sink = valueSink;
   }

   @Override
   public final void onResult(Object obj) {
      this.sink.accept(obj);
   }
}
