/*
 * Holds the JSON body of a single activity as a Gson-mapped bean. Every field name is its JSON
 * key, except privateX, which @SerializedName binds to the key "private". The nested static
 * classes take the nested objects athlete, map, photos and similar_activities, including its
 * trend. Fields typed Object accept whatever Gson builds for untyped JSON. Data only flows in
 * during deserialization and out through the getters, and no method derives or checks a value.
 */
package com.brirenia.common.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances through the implicit no-argument constructor and sets fields by
 * reflection. A key missing from the JSON, or a JSON null on a primitive field, leaves the Java
 * default (0, 0.0, false or null), so a count of 0 or a false flag cannot tell an absent key from
 * a real value.
 */
public class StravaCreateActivityResult {

    /**
     * Gson reads every int field here, including those in the nested classes, as a whole number
     * only. A JSON value such as 12.5 makes the whole parse throw a JsonSyntaxException instead of
     * being rounded.
     */
    private int achievement_count;
    /**
     * Null when the JSON has no athlete object, so getAthlete().getId() needs a null check first.
     */
    private AthleteBean athlete;
    private int athlete_count;
    /**
     * A double, so fractional speeds survive; the speed fields inside SimilarActivitiesBean and
     * TrendBean are ints and take whole numbers only.
     */
    private double average_speed;
    private int calories;
    private int comment_count;
    private boolean commute;
    private String description;
    private boolean display_hide_heartrate_option;
    private double distance;
    private int elapsed_time;
    private String embed_token;
    /**
     * Typed Object, so Gson fills it with its generic form. A JSON array such as [31.2, 121.5]
     * arrives as a List holding the Doubles 31.2 and 121.5, a JSON object as a Map, and JSON null
     * as null, so callers must check the runtime type before casting.
     */
    private Object end_latlng;
    /**
     * Also untyped: a JSON string arrives as a String and a JSON number as a Double, so 42 reads
     * back as 42.0.
     */
    private Object external_id;
    private boolean flagged;
    private Object from_accepted_tag;
    /**
     * Untyped: a JSON string id arrives as a String, a number as a Double.
     */
    private Object gear_id;
    private boolean has_heartrate;
    private boolean has_kudoed;
    private boolean heartrate_opt_out;
    /**
     * A long, so ids above 2,147,483,647 fit here, while AthleteBean.id is an int and holds only
     * the int range.
     */
    private long id;
    private int kudos_count;
    /**
     * The three location fields are untyped Objects, so text values come back as String and must
     * be cast by the caller.
     */
    private Object location_city;
    private Object location_country;
    private Object location_state;
    private boolean manual;
    /**
     * Reference to the nested map object, or null when the key is absent.
     */
    private MapBean map;
    private double max_speed;
    private int moving_time;
    private String name;
    private Object perceived_exertion;
    private int photo_count;
    /**
     * A single object, not a list; its count is a separate value from photo_count and
     * total_photo_count, and nothing here keeps them equal.
     */
    private PhotosBean photos;
    private int pr_count;
    private Object prefer_perceived_exertion;
    /**
     * private is a reserved word in Java, so the field cannot carry that name. The annotation
     * makes Gson read and write the JSON key "private" through privateX; without it the key would
     * not match and the field would stay false after parsing.
     */
    @SerializedName("private")
    private boolean privateX;
    /**
     * An int read as-is; the same key also appears in AthleteBean, MapBean and
     * SimilarActivitiesBean, each stored separately.
     */
    private int resource_state;
    /**
     * Null when the JSON has no similar_activities object; its trend is nested one level further.
     */
    private SimilarActivitiesBean similar_activities;
    /**
     * Dates are kept as the raw JSON text; nothing here parses them, so any conversion to a time
     * value happens in the caller.
     */
    private String start_date;
    private String start_date_local;
    /**
     * Untyped like the latlng fields: a JSON number here arrives as a Double, e.g. 31.2, and must
     * be cast from Object.
     */
    private Object start_latitude;
    private Object start_latlng;
    private Object start_longitude;
    private String timezone;
    private int total_elevation_gain;
    private int total_photo_count;
    private boolean trainer;
    private String type;
    private Object upload_id;
    /**
     * A double, so an offset that is not a whole number is kept exactly as parsed.
     */
    private double utc_offset;
    private String visibility;
    private Object workout_type;

    /**
     * Each getter and setter that follows only reads or replaces one field. None validates,
     * converts or copies, so a setter stores exactly the reference or value it is given.
     */
    public int getAchievement_count() {
        return achievement_count;
    }

    public void setAchievement_count(int achievement_count) {
        this.achievement_count = achievement_count;
    }

    public AthleteBean getAthlete() {
        return athlete;
    }

    /**
     * Stores the caller's bean itself, so later changes to that AthleteBean are seen through
     * getAthlete() too.
     */
    public void setAthlete(AthleteBean athlete) {
        this.athlete = athlete;
    }

    public int getAthlete_count() {
        return athlete_count;
    }

    public void setAthlete_count(int athlete_count) {
        this.athlete_count = athlete_count;
    }

    public double getAverage_speed() {
        return average_speed;
    }

    public void setAverage_speed(double average_speed) {
        this.average_speed = average_speed;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public boolean isCommute() {
        return commute;
    }

    public void setCommute(boolean commute) {
        this.commute = commute;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isDisplay_hide_heartrate_option() {
        return display_hide_heartrate_option;
    }

    public void setDisplay_hide_heartrate_option(boolean display_hide_heartrate_option) {
        this.display_hide_heartrate_option = display_hide_heartrate_option;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getElapsed_time() {
        return elapsed_time;
    }

    public void setElapsed_time(int elapsed_time) {
        this.elapsed_time = elapsed_time;
    }

    public String getEmbed_token() {
        return embed_token;
    }

    public void setEmbed_token(String embed_token) {
        this.embed_token = embed_token;
    }

    public Object getEnd_latlng() {
        return end_latlng;
    }

    public void setEnd_latlng(Object end_latlng) {
        this.end_latlng = end_latlng;
    }

    public Object getExternal_id() {
        return external_id;
    }

    public void setExternal_id(Object external_id) {
        this.external_id = external_id;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public Object getFrom_accepted_tag() {
        return from_accepted_tag;
    }

    public void setFrom_accepted_tag(Object from_accepted_tag) {
        this.from_accepted_tag = from_accepted_tag;
    }

    public Object getGear_id() {
        return gear_id;
    }

    public void setGear_id(Object gear_id) {
        this.gear_id = gear_id;
    }

    public boolean isHas_heartrate() {
        return has_heartrate;
    }

    public void setHas_heartrate(boolean has_heartrate) {
        this.has_heartrate = has_heartrate;
    }

    public boolean isHas_kudoed() {
        return has_kudoed;
    }

    public void setHas_kudoed(boolean has_kudoed) {
        this.has_kudoed = has_kudoed;
    }

    public boolean isHeartrate_opt_out() {
        return heartrate_opt_out;
    }

    public void setHeartrate_opt_out(boolean heartrate_opt_out) {
        this.heartrate_opt_out = heartrate_opt_out;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getKudos_count() {
        return kudos_count;
    }

    public void setKudos_count(int kudos_count) {
        this.kudos_count = kudos_count;
    }

    public Object getLocation_city() {
        return location_city;
    }

    public void setLocation_city(Object location_city) {
        this.location_city = location_city;
    }

    public Object getLocation_country() {
        return location_country;
    }

    public void setLocation_country(Object location_country) {
        this.location_country = location_country;
    }

    public Object getLocation_state() {
        return location_state;
    }

    public void setLocation_state(Object location_state) {
        this.location_state = location_state;
    }

    public boolean isManual() {
        return manual;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    /**
     * Returns the stored MapBean or null; its polyline is untyped and must be cast.
     */
    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public double getMax_speed() {
        return max_speed;
    }

    public void setMax_speed(double max_speed) {
        this.max_speed = max_speed;
    }

    public int getMoving_time() {
        return moving_time;
    }

    public void setMoving_time(int moving_time) {
        this.moving_time = moving_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getPerceived_exertion() {
        return perceived_exertion;
    }

    public void setPerceived_exertion(Object perceived_exertion) {
        this.perceived_exertion = perceived_exertion;
    }

    public int getPhoto_count() {
        return photo_count;
    }

    public void setPhoto_count(int photo_count) {
        this.photo_count = photo_count;
    }

    public PhotosBean getPhotos() {
        return photos;
    }

    public void setPhotos(PhotosBean photos) {
        this.photos = photos;
    }

    public int getPr_count() {
        return pr_count;
    }

    public void setPr_count(int pr_count) {
        this.pr_count = pr_count;
    }

    public Object getPrefer_perceived_exertion() {
        return prefer_perceived_exertion;
    }

    public void setPrefer_perceived_exertion(Object prefer_perceived_exertion) {
        this.prefer_perceived_exertion = prefer_perceived_exertion;
    }

    /**
     * Reports the value of the JSON key "private"; false when that key was absent or null.
     */
    public boolean isPrivateX() {
        return privateX;
    }

    public void setPrivateX(boolean privateX) {
        this.privateX = privateX;
    }

    public int getResource_state() {
        return resource_state;
    }

    public void setResource_state(int resource_state) {
        this.resource_state = resource_state;
    }

    public SimilarActivitiesBean getSimilar_activities() {
        return similar_activities;
    }

    public void setSimilar_activities(SimilarActivitiesBean similar_activities) {
        this.similar_activities = similar_activities;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStart_date_local() {
        return start_date_local;
    }

    public void setStart_date_local(String start_date_local) {
        this.start_date_local = start_date_local;
    }

    public Object getStart_latitude() {
        return start_latitude;
    }

    public void setStart_latitude(Object start_latitude) {
        this.start_latitude = start_latitude;
    }

    public Object getStart_latlng() {
        return start_latlng;
    }

    public void setStart_latlng(Object start_latlng) {
        this.start_latlng = start_latlng;
    }

    public Object getStart_longitude() {
        return start_longitude;
    }

    public void setStart_longitude(Object start_longitude) {
        this.start_longitude = start_longitude;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getTotal_elevation_gain() {
        return total_elevation_gain;
    }

    public void setTotal_elevation_gain(int total_elevation_gain) {
        this.total_elevation_gain = total_elevation_gain;
    }

    public int getTotal_photo_count() {
        return total_photo_count;
    }

    public void setTotal_photo_count(int total_photo_count) {
        this.total_photo_count = total_photo_count;
    }

    public boolean isTrainer() {
        return trainer;
    }

    public void setTrainer(boolean trainer) {
        this.trainer = trainer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getUpload_id() {
        return upload_id;
    }

    public void setUpload_id(Object upload_id) {
        this.upload_id = upload_id;
    }

    public double getUtc_offset() {
        return utc_offset;
    }

    public void setUtc_offset(double utc_offset) {
        this.utc_offset = utc_offset;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public Object getWorkout_type() {
        return workout_type;
    }

    public void setWorkout_type(Object workout_type) {
        this.workout_type = workout_type;
    }

    /**
     * Static nested classes need no enclosing StravaCreateActivityResult, so Gson can build them
     * on their own through their implicit constructors.
     */
    public static class AthleteBean {

        private int id;
        private int resource_state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getResource_state() {
            return resource_state;
        }

        public void setResource_state(int resource_state) {
            this.resource_state = resource_state;
        }
    }

    public static class MapBean {

        private String id;
        /**
         * Untyped: a JSON string arrives as a String, and JSON null leaves it null.
         */
        private Object polyline;
        private int resource_state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getPolyline() {
            return polyline;
        }

        public void setPolyline(Object polyline) {
            this.polyline = polyline;
        }

        public int getResource_state() {
            return resource_state;
        }

        public void setResource_state(int resource_state) {
            this.resource_state = resource_state;
        }
    }

    public static class PhotosBean {

        private int count;
        /**
         * Untyped: a JSON object here arrives as a Map of its keys to generic values, so nested
         * members must be read by key.
         */
        private Object primary;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Object getPrimary() {
            return primary;
        }

        public void setPrimary(Object primary) {
            this.primary = primary;
        }
    }

    /**
     * Maps the similar_activities object; besides its own counters it holds a further nested
     * object, trend, read into TrendBean.
     */
    public static class SimilarActivitiesBean {

        /**
         * An int, unlike the outer double average_speed, so a fractional value here fails the
         * parse as described for int fields.
         */
        private int average_speed;
        private int effort_count;
        /**
         * frequency_milestone and pr_rank are untyped, so a JSON number in either arrives as a
         * Double, e.g. 1 as 1.0.
         */
        private Object frequency_milestone;
        private int max_average_speed;
        private int mid_average_speed;
        private int min_average_speed;
        private Object pr_rank;
        private int resource_state;
        private TrendBean trend;

        public int getAverage_speed() {
            return average_speed;
        }

        public void setAverage_speed(int average_speed) {
            this.average_speed = average_speed;
        }

        public int getEffort_count() {
            return effort_count;
        }

        public void setEffort_count(int effort_count) {
            this.effort_count = effort_count;
        }

        public Object getFrequency_milestone() {
            return frequency_milestone;
        }

        public void setFrequency_milestone(Object frequency_milestone) {
            this.frequency_milestone = frequency_milestone;
        }

        public int getMax_average_speed() {
            return max_average_speed;
        }

        public void setMax_average_speed(int max_average_speed) {
            this.max_average_speed = max_average_speed;
        }

        public int getMid_average_speed() {
            return mid_average_speed;
        }

        public void setMid_average_speed(int mid_average_speed) {
            this.mid_average_speed = mid_average_speed;
        }

        public int getMin_average_speed() {
            return min_average_speed;
        }

        public void setMin_average_speed(int min_average_speed) {
            this.min_average_speed = min_average_speed;
        }

        public Object getPr_rank() {
            return pr_rank;
        }

        public void setPr_rank(Object pr_rank) {
            this.pr_rank = pr_rank;
        }

        public int getResource_state() {
            return resource_state;
        }

        public void setResource_state(int resource_state) {
            this.resource_state = resource_state;
        }

        public TrendBean getTrend() {
            return trend;
        }

        public void setTrend(TrendBean trend) {
            this.trend = trend;
        }

        /**
         * Nested two levels deep and reached as getSimilar_activities().getTrend(); either step
         * returns null when its key was missing.
         */
        public static class TrendBean {

            /**
             * Untyped: a numeric index arrives as a Double, so an index of 3 reads 3.0 and needs
             * ((Number) value).intValue() before use as an int.
             */
            private Object current_activity_index;
            private int direction;
            private int max_speed;
            private int mid_speed;
            private int min_speed;

            public Object getCurrent_activity_index() {
                return current_activity_index;
            }

            public void setCurrent_activity_index(Object current_activity_index) {
                this.current_activity_index = current_activity_index;
            }

            public int getDirection() {
                return direction;
            }

            public void setDirection(int direction) {
                this.direction = direction;
            }

            public int getMax_speed() {
                return max_speed;
            }

            public void setMax_speed(int max_speed) {
                this.max_speed = max_speed;
            }

            public int getMid_speed() {
                return mid_speed;
            }

            public void setMid_speed(int mid_speed) {
                this.mid_speed = mid_speed;
            }

            public int getMin_speed() {
                return min_speed;
            }

            public void setMin_speed(int min_speed) {
                this.min_speed = min_speed;
            }
        }
    }
}
