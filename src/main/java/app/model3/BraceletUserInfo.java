/*
 * Holds a user's height, weight, age and sex as public fields and formats them as text.
 */
package app.model3;

public class BraceletUserInfo {

    public int height;
    public int weight;
    public int age;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false; a null value prints as
     * Sex=null.
     */
    public Boolean sex;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prefix prints as UserInfo, not BraceletUserInfo.
        builder.append("UserInfo{")
                .append("UserHeight=").append(height)
                .append(", UserWeight=").append(weight)
                .append(", Age=").append(age)
                .append(", Sex=").append(sex)
                .append('}');
        return builder.toString();
    }
}
