/*
 * Serializable user profile with ids, name, gender, height, age, weight and birthday; demo
 * defaults mean name and id start non-null.
 */
package app.device.model;

import java.io.Serializable;
import java.util.Objects;

public class UserBean implements Serializable, Cloneable {
    /**
     * Gender values; a new user defaults to SEX_MAN.
     */
    public static final int SEX_WOMAN = 0;
    public static final int SEX_MAN = 1;

    public int os;
    public int appType;
    public int phone;
    public String userId;
    public String id = "123";
    public String userName = "demo";
    public int gender = SEX_MAN;

    public int height = 175;
    public int age = 20;
    public int weight = 60;
    public String birthday;

    //返回该对象的浅层复制
    public Object clone() {
        // super.clone succeeds because the class implements Cloneable; the copy shares the String
        // references and copies the ints. On failure the stack trace is printed and null is
        // returned.
        Object obj = null;
        try {
            obj = super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Equality covers only gender, height, weight and userName, so users differing only in id, age
     * or userId are equal; two null names also match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || UserBean.class != o.getClass()) return false;
        UserBean user = (UserBean) o;
        if(user.gender==gender&&user.height==height&&user.weight==weight&&
                Objects.equals(user.userName,userName)){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "userName='" + userName + '\'' +
                ", id=" + id +
                ", gender=" + gender +
                ", height=" + height +
                ", weight=" + weight;
    }
}
