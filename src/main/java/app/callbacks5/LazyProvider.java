package app.callbacks5;

import unsigned.F_2;

import com.caldazo.fcard.result.FCardResultView;

import listeners.ConnectionListenerHub;

/** Supplies a value chosen by {@code kind}. */
public final class LazyProvider implements k9.a_2 {

  /** The dispatch kind. */
  public final int kind;

  public LazyProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    // Only kind 1 creates a new object, a new ConnectionListenerHub on every call. Every other
    // kind returns the shared F_2.a.
    switch (kind) {
      case 0:
        {
          int i = FCardResultView.DEFAULT_VALUE;
          return F_2.a;
        }

      case 1:
        {
          return new ConnectionListenerHub();
        }

      default:
        {
          return F_2.a;
        }
    }
  }
}
