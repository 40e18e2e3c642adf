/*
 * Abstract ManagerContext subclass that holds a fixed set of integer type codes as public final
 * instance fields, so any subclass instance can read them by name; it declares no methods of its
 * own.
 */
package com.calrovia.ble.history;

import com.calrovia.ble.core.ManagerContext;

public abstract class HistoryCommandCodes extends ManagerContext {

    public final int typeOne = 1;
    public final int typeTwo = 2;
    public final int typeThree = 3;
    public final int typeFour = 4;
    public final int typeFive = 5;
    public final int typeSeven = 7;
    public final int typeTwelve = 12;
    public final int typeThirteen = 13;
    public final int typeFourteen = 14;
    public final int typeFifteen = 15;
    public final int typeSixteen = 16;
    public final int typeSeventeen = 17;



}
