/*
 * Holds one static int identifier for an animation resource.
 */
package androidx.fragment;

public final class R$anim {
  public static final int fragment_fast_out_extra_slow_in = 0x7f01002f;

  /**
   * Private so the class is never instantiated.
   */
  private R$anim() {}
}
