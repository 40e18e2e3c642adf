/*
 * Three intensity levels carrying command codes 1, 2 and 3, returned by getCommand.
 */
package app.device.enums;

public  enum IntensityLevel {


    LOW(1),


    MIDDLE(2),


    HIGH(3);

    private int command = 0;

    private IntensityLevel(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }
}
