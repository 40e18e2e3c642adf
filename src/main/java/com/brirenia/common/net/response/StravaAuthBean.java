/*
 * Holds a Strava token reply: the token type, expiry values, refresh and access tokens, and the
 * authenticated athlete as a nested object. Both classes render themselves as JSON-like text
 * through toString.
 */
package com.brirenia.common.net.response;


/**
 * 功能//Strava认证
 */
public class StravaAuthBean {
    @Override
    public String toString() {
        // The order here is token_type, expires_at, expires_in, refresh_token, access_token,
        // athlete. expires_at is quoted because it is a String, while expires_in is bare.
        StringBuilder builder = new StringBuilder("{").append("\"token_type\":\"");
        builder.append(this.token_type).append('"').append(",\"expires_at\":\"");
        builder.append(this.expires_at).append('"').append(",\"expires_in\":");
        builder.append(this.expires_in);
        builder.append(",\"refresh_token\":\"");
        builder.append(this.refresh_token).append('"').append(",\"access_token\":\"");
        builder.append(this.access_token).append('"').append(",\"athlete\":");
        // This appends the athlete's own toString output, nested unquoted, or the bare word null
        // when athlete is null.
        builder.append(this.athlete);
        builder.append('}');
        return builder.toString();
    }

    public String token_type;
    /**
     * As a float, this appends in decimal form, so 21600 is written as 21600.0.
     */
    public float expires_in;
    /**
     * Starts as "" rather than null, so toString shows "" when no expiry was set.
     */
    public String expires_at = "";
    public String refresh_token;
    public String access_token;

    public StravaAthlete athlete;

    /**
     * Strava athlete profile nested in the token reply.
     */
    public static class StravaAthlete {
        @Override
        public String toString() {
            // id, resource_state and badge_type_id are written as bare numbers, and premium and
            // summit as bare true or false. All the String fields are quoted, with null printing
            // as "null".
            StringBuilder builder = new StringBuilder("{").append("\"id\":");
            builder.append(this.id);
            builder.append(",\"username\":\"");
            builder.append(this.username).append('"').append(",\"resource_state\":");
            builder.append(this.resource_state);
            builder.append(",\"firstname\":\"");
            builder.append(this.firstname).append('"').append(",\"lastname\":\"");
            builder.append(this.lastname).append('"').append(",\"city\":\"");
            builder.append(this.city).append('"').append(",\"state\":\"");
            builder.append(this.state).append('"').append(",\"country\":\"");
            builder.append(this.country).append('"').append(",\"sex\":\"");
            builder.append(this.sex).append('"').append(",\"premium\":");
            builder.append(this.premium);
            builder.append(",\"summit\":");
            builder.append(this.summit);
            builder.append(",\"created_at\":\"");
            builder.append(this.created_at).append('"').append(",\"updated_at\":\"");
            builder.append(this.updated_at).append('"').append(",\"badge_type_id\":");
            builder.append(this.badge_type_id);
            builder.append(",\"profile_medium\":\"");
            builder.append(this.profile_medium).append('"').append(",\"profile\":\"");
            builder.append(this.profile).append('"').append(",\"friend\":\"");
            builder.append(this.friend).append('"').append(",\"follower\":\"");
            String string = builder.append(this.follower).append('"').append('}').toString();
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
        /**
         * friend and follower are Strings here, so they are quoted in toString output.
         */
        public String friend;
        public String follower;
    }
}
