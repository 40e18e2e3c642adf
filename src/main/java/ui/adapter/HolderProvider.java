/*
 * Hands out a holder whose type is some ViewBinder subtype, VH.
 */
package ui.adapter;

public interface HolderProvider<VH extends ViewBinder> {

    VH getHolder();
}
