/*
 * Declares two constant integer resource identifiers in a holder class whose private constructor
 * blocks instantiation.
 */
package androidx.lifecycle.viewmodel.savedstate;

public final class R$id {
  private R$id() {

  }
public static final int view_tree_saved_state_registry_owner=2131298948;

public static final int view_tree_view_model_store_owner=2131298949;
}
