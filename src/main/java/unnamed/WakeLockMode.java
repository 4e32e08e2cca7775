/*
 * Maps wake lock choices to the int values getValue hands out; three of them use PowerManager
 * constants.
 */
package unnamed;

import android.os.PowerManager;

public enum WakeLockMode {

  BRIGHT(PowerManager.FULL_WAKE_LOCK),
  SCREEN_BRIGHT(PowerManager.SCREEN_BRIGHT_WAKE_LOCK),
  SCREEN_DIM(PowerManager.SCREEN_DIM_WAKE_LOCK),
  SCREEN_ON(0xffffffff);

  private final int value;

  WakeLockMode(final int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
