/*
 * Maps integer trend type codes to enum constants and to a display rank. Each constant keeps its
 * code in command. getTrendSort turns a code into the rank that HbTrendMain.compareTo sorts by,
 * and getTrendType turns a code back into its constant. Both methods test the code against one
 * constant after another, so a code that matches none falls through to a default.
 */
package com.hb.devices.po.trend;

public enum  TrendTypeEnum{
    isNull(0),
    steps(1),
    execMin(2),
    activeHours(3),
    calories(4),
    runPaceMI(5),
    runPaceKM(6),
    walkPaceMI(7),
    walkPaceKM(8),
    silentHeart(9),
    weight(10),
    bmi(11),
    bf(12),
    sleep(13);

    private int command;

    TrendTypeEnum(int command){
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    /**
     * The ranks differ from the codes: execMin is 1, activeHours 2 and steps 3. Sleep (code 13)
     * ranks 10, ahead of weight 11, bmi 12 and bf 13. A code that matches no constant, including
     * isNull's 0, gets 100 and so sorts after every known type.
     */
    public static int getTrendSort(int var){
        if (var == steps.command){
            return 3;
        }else if (var == execMin.command){
            return 1;
        }else if (var == activeHours.command){
            return 2;
        }else if (var == calories.command){
            return 4;
        }else if (var == runPaceMI.command){
            return 5;
        }else if (var == runPaceKM.command){
            return 6;
        }else if (var == walkPaceMI.command){
            return 7;
        }else if (var == walkPaceKM.command){
            return 8;
        }else if (var == silentHeart.command){
            return 9;
        }else if (var== weight.command){
            return 11;
        } else if (var== bmi.command){
            return 12;
        }else if (var== bf.command){
            return 13;
        }else if (var == sleep.command){
            return 10;
        }
        return 100;
    }

   /**
    * Code 0 and any unknown code return isNull rather than null, so this method never returns
    * null.
    */
   public static TrendTypeEnum getTrendType(int var){
       if (var == steps.command){
            return steps;
        }else if (var == execMin.command){
            return execMin;
        }else if (var == activeHours.command){
            return activeHours;
        }else if (var == calories.command){
            return calories;
        }else if (var == runPaceMI.command){
            return runPaceMI;
        }else if (var == runPaceKM.command){
            return runPaceKM;
        }else if (var == walkPaceMI.command){
            return walkPaceMI;
        }else if (var == walkPaceKM.command){
            return walkPaceKM;
        }else if (var == silentHeart.command){
            return silentHeart;
        }else if (var== weight.command){
            return weight;
        } else if (var== bmi.command){
           return bmi;
        }else if (var== bf.command){
           return bf;
        }else if (var == sleep.command){
           return sleep;
        }
       return isNull;
    }
}
