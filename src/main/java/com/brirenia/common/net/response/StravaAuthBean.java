package com.brirenia.common.net.response;

import app.util.AppUtils;

/**
 * 功能//Strava认证
 */
public class StravaAuthBean {
    /**
     * Text fields are quoted. expires_in and athlete are written unquoted, and a null athlete
     * appears as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = AppUtils.concatBuilder("{", "\"token_type\":\"");
        AppUtils.appendStringCharString(builder, this.token_type, '"', ",\"expires_at\":\"");
        AppUtils.appendStringCharString(builder, this.expires_at, '"', ",\"expires_in\":");
        builder.append(this.expires_in);
        builder.append(",\"refresh_token\":\"");
        AppUtils.appendStringCharString(builder, this.refresh_token, '"', ",\"access_token\":\"");
        AppUtils.appendStringCharString(builder, this.access_token, '"', ",\"athlete\":");
        builder.append(this.athlete);
        builder.append('}');
        StringBuilder sb = builder;
        return sb.toString();
    }

    public String token_type;
    /**
     * Here expires_in is a float and expires_at is a string, while StravaAuthResult types both as
     * int.
     */
    public float expires_in;
    /**
     * Defaults to an empty string, unlike the other string fields, which start as null.
     */
    public String expires_at = "";
    public String refresh_token;
    public String access_token;

    public StravaAthlete athlete;

    /**
     * The athlete record nested inside the token response.
     */
    public static class StravaAthlete {
        /**
         * The numeric and boolean fields (id, resource_state, premium, summit, badge_type_id) are
         * unquoted. Everything else is quoted in this order.
         */
        @Override
        public String toString() {
            StringBuilder builder = AppUtils.concatBuilder("{", "\"id\":");
            builder.append(this.id);
            builder.append(",\"username\":\"");
            AppUtils.appendStringCharString(builder, this.username, '"', ",\"resource_state\":");
            builder.append(this.resource_state);
            builder.append(",\"firstname\":\"");
            AppUtils.appendStringCharString(builder, this.firstname, '"', ",\"lastname\":\"");
            AppUtils.appendStringCharString(builder, this.lastname, '"', ",\"city\":\"");
            AppUtils.appendStringCharString(builder, this.city, '"', ",\"state\":\"");
            AppUtils.appendStringCharString(builder, this.state, '"', ",\"country\":\"");
            AppUtils.appendStringCharString(builder, this.country, '"', ",\"sex\":\"");
            AppUtils.appendStringCharString(builder, this.sex, '"', ",\"premium\":");
            builder.append(this.premium);
            builder.append(",\"summit\":");
            builder.append(this.summit);
            builder.append(",\"created_at\":\"");
            AppUtils.appendStringCharString(builder, this.created_at, '"', ",\"updated_at\":\"");
            AppUtils.appendStringCharString(builder, this.updated_at, '"', ",\"badge_type_id\":");
            builder.append(this.badge_type_id);
            builder.append(",\"profile_medium\":\"");
            AppUtils.appendStringCharString(builder, this.profile_medium, '"', ",\"profile\":\"");
            AppUtils.appendStringCharString(builder, this.profile, '"', ",\"friend\":\"");
            AppUtils.appendStringCharString(builder, this.friend, '"', ",\"follower\":\"");
            String string = AppUtils.appendStringTwoChars(builder, this.follower, '"', '}');
            return string;
        }

        public int id;
        public String username;
        public int resource_state;
        public String firstname;
        public String lastname;
        public String city;
        public String state;
        public String country;
        public String sex;
        public boolean premium;
        public boolean summit;
        public String created_at;
        public String updated_at;
        public int badge_type_id;
        public String profile_medium;
        public String profile;
        public String friend;
        public String follower;
    }
}
