package unnamed;

/**
 * Wake lock modes, each carrying the int value returned by getValue.
 */
public enum WakeLockMode {

  BRIGHT(0x0000001a),
  SCREEN_BRIGHT(0x0000000a),
  SCREEN_DIM(0x00000006),
  SCREEN_ON(0xffffffff);

  private final int value;

  WakeLockMode(final int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
