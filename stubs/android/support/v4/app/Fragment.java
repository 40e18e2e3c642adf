/*
 * Stand-in for the support library's Fragment, which the app (on AndroidX) does not use. The route compiler
 * (arouter-compiler 1.5.2) looks this type up while it sorts @Route classes; in an Android build, jetifier
 * rewrites that name to androidx.fragment.app.Fragment. Nothing else uses it.
 */
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
