/*
 * AttributeBag with the given label and the level fixed at 5.
 */
package app.config;

public class Setting extends AttributeBag
{
  public Setting(String paramString)
  {
    super(paramString, 5);
  }
}
