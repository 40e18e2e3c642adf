/*
 * Declares one constant integer resource identifier in a holder class that cannot be instantiated.
 */
package androidx.lifecycle.runtime;

public final class R$id {
  private R$id() {

  }
public static final int view_tree_lifecycle_owner=2131298947;
}
