/*
 * Second form of the Strava token reply, with private fields reached through getters and setters.
 * expires_at is an int here, where StravaAuthBean keeps it as a String; expires_in is an int
 * rather than a float. The nested AthleteBean keeps every field it declares as Object and has no
 * toString.
 */
package com.brirenia.common.net.response;

public class StravaAuthResult {
    private String access_token;
    private AthleteBean athlete;
    /**
     * Held as an int, so it is 0 when it was never set.
     */
    private int expires_at;
    private int expires_in;
    private String refresh_token;
    private String token_type;

    /**
     * Athlete profile with the same field names as StravaAuthBean.StravaAthlete plus bio and
     * weight. Any profile field may be absent, so each getter can return null or the default value
     * for its type.
     */
    public static class AthleteBean {
        private int badge_type_id;
        /**
         * bio, city, country, follower, friend, sex, state, username and weight are declared as
         * Object. Their runtime type depends on how the object was filled, so callers check it
         * before casting.
         */
        private Object bio;
        private Object city;
        private Object country;
        private String created_at;
        private String firstname;
        private Object follower;
        private Object friend;
        private int id;
        private String lastname;
        private boolean premium;
        private String profile;
        private String profile_medium;
        private int resource_state;
        private Object sex;
        private Object state;
        private boolean summit;
        private String updated_at;
        private Object username;
        private Object weight;

        /**
         * Returns 0 when no badge type was set.
         */
        public int getBadge_type_id() {
            return this.badge_type_id;
        }

        /**
         * Returns whatever object was stored, possibly null; it is not converted to a String.
         */
        public Object getBio() {
            return this.bio;
        }

        public Object getCity() {
            return this.city;
        }

        public Object getCountry() {
            return this.country;
        }

        public String getCreated_at() {
            return this.created_at;
        }

        public String getFirstname() {
            return this.firstname;
        }

        public Object getFollower() {
            return this.follower;
        }

        public Object getFriend() {
            return this.friend;
        }

        /**
         * Returns 0 when no id was set, so 0 cannot be told apart from a missing id.
         */
        public int getId() {
            return this.id;
        }

        public String getLastname() {
            return this.lastname;
        }

        public String getProfile() {
            return this.profile;
        }

        public String getProfile_medium() {
            return this.profile_medium;
        }

        public int getResource_state() {
            return this.resource_state;
        }

        public Object getSex() {
            return this.sex;
        }

        public Object getState() {
            return this.state;
        }

        public String getUpdated_at() {
            return this.updated_at;
        }

        public Object getUsername() {
            return this.username;
        }

        /**
         * weight is kept as an untyped Object, so a numeric value must be cast or parsed by the
         * caller.
         */
        public Object getWeight() {
            return this.weight;
        }

        /**
         * false both when the athlete is not premium and when the value was never set.
         */
        public boolean isPremium() {
            return this.premium;
        }

        public boolean isSummit() {
            return this.summit;
        }

        /**
         * Setters assign the value without checks, and each one replaces the previous value.
         */
        public void setBadge_type_id(int badge_type_id) {
            this.badge_type_id = badge_type_id;
        }

        public void setBio(Object bio) {
            this.bio = bio;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public void setCountry(Object country) {
            this.country = country;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setFollower(Object follower) {
            this.follower = follower;
        }

        public void setFriend(Object friend) {
            this.friend = friend;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public void setPremium(boolean premium) {
            this.premium = premium;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setProfile_medium(String profile_medium) {
            this.profile_medium = profile_medium;
        }

        public void setResource_state(int resource_state) {
            this.resource_state = resource_state;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public void setSummit(boolean summit) {
            this.summit = summit;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public void setWeight(Object weight) {
            this.weight = weight;
        }
    }

    public String getAccess_token() {
        return this.access_token;
    }

    /**
     * Returns the stored athlete reference, not a copy, so changes made through it alter this
     * result.
     */
    public AthleteBean getAthlete() {
        return this.athlete;
    }

    /**
     * An int, unlike the String expires_at in StravaAuthBean, so the two classes cannot share
     * values without conversion.
     */
    public int getExpires_at() {
        return this.expires_at;
    }

    /**
     * Returns the int as stored, 0 if never set.
     */
    public int getExpires_in() {
        return this.expires_in;
    }

    public String getRefresh_token() {
        return this.refresh_token;
    }

    public String getToken_type() {
        return this.token_type;
    }

    /**
     * Stores the token as given; null and empty are accepted.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Holds the passed athlete reference as it is, without copying.
     */
    public void setAthlete(AthleteBean athlete) {
        this.athlete = athlete;
    }

    public void setExpires_at(int expires_at) {
        this.expires_at = expires_at;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    /**
     * Replaces the refresh token without any check, so a later call overwrites the earlier value.
     */
    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }
}
