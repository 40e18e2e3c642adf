/*
 * Pairs an int with a boolean flag, both set at construction.
 */
package model.basic;

public class IntFlagPair {

    public int value;
    public boolean flag;

    public IntFlagPair(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

}
