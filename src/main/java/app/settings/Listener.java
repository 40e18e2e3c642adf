/*
 * Callbacks reporting progress counts, completion, or an error message for work registered through
 * SettingsStore.setListener.
 */
package app.settings;

public abstract interface Listener
{
  public abstract void onComplete();
  public abstract void onProgress(int convertedCount);
  public abstract void onError(String message);
}
