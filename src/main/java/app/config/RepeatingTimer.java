/*
 * Runs a ScheduledTask on a java.util.Timer at a fixed period. start replaces any running timer,
 * and stop cancels both the timer and the task. Both methods are synchronized, so concurrent
 * starts on one instance cannot leave two timers scheduled.
 */
package app.config;

import java.util.Timer;
import java.util.TimerTask;

public class RepeatingTimer extends AttributeBag
{
  public Timer timer;
  public ScheduledTask task;
  
  public synchronized void start(long timerInterval, boolean isFastMode)
  {
    // Fast mode forces a 10 ms period. Otherwise a non-positive interval falls back to 20000 ms,
    // so start(0, false) first fires after 20 s and then every 20 s.
    if (isFastMode)
    {
      timerInterval = 10L;
    }
    else if (timerInterval <= 0L)
    {
      timerInterval = 20000L;
    }
    // Cancels any previous timer thread before a new one is created.
    stop();
    this.timer = new Timer();
    ScheduledTask localTimerTask = new ScheduledTask();
    this.task = localTimerTask;
    // The interval serves as both delay and period, so the first run waits one full interval.
    this.timer.schedule(localTimerTask, timerInterval, timerInterval);
  }
  
  public synchronized void stop()
  {
    Timer localTimer = this.timer;
    if (localTimer != null)
    {
      localTimer.cancel();
      // purge removes cancelled tasks from the timer's queue.
      this.timer.purge();
    }
    if (this.task != null) {
      this.task.cancel();
    }
  }
  
  protected RepeatingTimer()
  {
    // Starts with a null label and level 0.
    super(null, 0);
  }
  
  public class ScheduledTask extends TimerTask
  {
    public ScheduledTask() {}
    
    @Override
    public void run() {}
  }
}
