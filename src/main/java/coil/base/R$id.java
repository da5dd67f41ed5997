/*
 * Holds the generated integer resource id for the coil request manager.
 */
package coil.base;

public final class R$id {
  public static final int coil_request_manager = 2131362558;
}
