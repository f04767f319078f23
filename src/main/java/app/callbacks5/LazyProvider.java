/*
 * Returns a value chosen by kind on each invoke(): kind 1 builds a new ConnectionListenerHub on
 * every call, and every other kind, including 0, returns the shared Unit instance.
 */
package app.callbacks5;

import kotlin.Unit;

import com.caldazo.fcard.result.FCardResultView;

import listeners.ConnectionListenerHub;

/** Supplies a value chosen by {@code kind}. */
public final class LazyProvider implements kotlin.jvm.functions.Function0<Object> {

  /** The dispatch kind. */
  public final int kind;

  public LazyProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        {
          return Unit.INSTANCE;
        }

      case 1:
        {
          return new ConnectionListenerHub();
        }

      default:
        {
          return Unit.INSTANCE;
        }
    }
  }
}
