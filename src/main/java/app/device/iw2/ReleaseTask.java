/*
 * When run, it calls the manager's scheduleDeviceInit and does nothing else.
 */
package app.device.iw2;

public class ReleaseTask implements Runnable{

    public ReleaseTask(IW2BindManager bindManager){
        this.owner = bindManager;
    }
    public final  IW2BindManager owner;
    @Override
    public void run() {
        owner.scheduleDeviceInit();
    }
}
