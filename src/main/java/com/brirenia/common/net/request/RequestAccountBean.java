/*
 * Holds account profile values in public fields and prints them as readable name='value' pairs in
 * toString, not as JSON.
 */
package com.brirenia.common.net.request;

public class RequestAccountBean {
    public String birthday;
    public String country;
    /**
     * email, nickName, password, uid and uuid start as empty strings, so unset they print as '',
     * whereas unset birthday, country and token print as 'null'.
     */
    public String email = "";
    public int gender;
    public float height;
    public String nickName = "";
    public String password = "";
    public int status;
    public int subscribe;
    public String token;
    public String uid = "";
    public String uuid = "";
    public float weight;

    @Override
    public String toString() {
        // The printed order differs from the field order, starting with email, password and
        // nickName and ending with token and subscribe.
        StringBuilder sb = new StringBuilder("RequestAccountBean{");
        sb.append("email='").append(this.email).append('\'');
        sb.append(", password='").append(this.password).append('\'');
        sb.append(", nickName='").append(this.nickName).append('\'');
        sb.append(", weight=");
        sb.append(this.weight);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", country='").append(this.country).append('\'');
        sb.append(", birthday='").append(this.birthday).append('\'');
        sb.append(", status=").append(this.status);
        sb.append(", uid='").append(this.uid).append('\'');
        sb.append(", uuid='").append(this.uuid).append('\'');
        sb.append(", token='").append(this.token).append('\'');
        sb.append(", subscribe=").append(this.subscribe);
        sb.append('}');
        return sb.toString();
    }
}
