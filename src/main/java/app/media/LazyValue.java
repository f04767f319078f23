package app.media;

/**
 * Computes its value once, on first access (double-checked locking).
 */
public abstract class LazyValue<P, T> {
  public T value;
  public volatile boolean initialized = false;

  /**
   * The volatile flag is written after value, so a reader that sees true also sees value. Compute
   * runs again only if it threw.
   */
  public final Object get() {
    if (initialized) {
      return value;
    }

    synchronized(this) {
      if (!initialized) {
        value = (T) compute();
        initialized = true;
      }
      return value;
    }
  }
  public abstract Boolean compute();
}
