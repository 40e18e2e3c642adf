/*
 * Lets directory listings keep only names that LogFileInfo.isLogFileName accepts.
 */
package com.calrovia.plugin.ble.link.logging;

import java.io.File;
import java.io.FileFilter;

public final class LogFileFilter implements FileFilter
{
  @Override
  public boolean accept(File pathname)
  {
    return LogFileInfo.isLogFileName(pathname.getName());
  }
}
