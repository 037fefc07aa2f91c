/*
 * Hub configuration that Jackson binds from snake_case JSON keys into public flags, texts, lists
 * and maps. Booleans for social login, sharing, connections and recent content start true, so such
 * a feature stays on unless the JSON switches it off. The remaining booleans start false. The four
 * rating queries share one lookup that falls back from a per-feature map to a defaults map, then
 * to a "default" entry, then to true. areLeaderboardWeightsEmpty reports whether leaderboard
 * scoring has any nonzero weight.
 */
package com.brivivel.android.app.model.requestademo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HubSettings {

    // fallback key in the "*_defaults" maps
    private static final String DEFAULT = "default";

    @JsonProperty("access_code_enabled")
    public boolean accessCode;

    @JsonProperty("event")
    public String event;

    @JsonProperty("access_code_help_text")
    public String accessCodeHelpMsg;

    @JsonProperty("access_code_help_email")
    public String accessCodeHelpEmail;

    @JsonProperty("leaderboard_weights")
    public LeaderboardWeights leaderboard;

    @JsonProperty("show_ranking_on_people_screen")
    public boolean showLeaderboard;

    @JsonProperty("force_login")
    public boolean forceLogin;

    @JsonProperty("application")
    public String application;

    /**
     * Each rating map is keyed by feature label, and its _defaults twin is keyed by a default
     * label or "default". All start empty so lookups still work when the JSON omits them.
     */
    @JsonProperty("ratings_show_average")
    public Map<String, Boolean> showAverage = Collections.emptyMap();

    @JsonProperty("ratings_show_average_defaults")
    public Map<String, Boolean> showAverageDefaults = Collections.emptyMap();

    @JsonProperty("ratings_allow_reviews")
    public Map<String, Boolean> allowReview = Collections.emptyMap();

    @JsonProperty("ratings_allow_reviews_defaults")
    public Map<String, Boolean> allowReviewDefaults = Collections.emptyMap();

    @JsonProperty("ratings_allow_stars")
    public Map<String, Boolean> allowStars = Collections.emptyMap();

    @JsonProperty("ratings_allow_stars_defaults")
    public Map<String, Boolean> allowStarsDefaults = Collections.emptyMap();

    @JsonProperty("ratings_allow_anonymous_reviews")
    public Map<String, Boolean> allowAnonymous = Collections.emptyMap();

    @JsonProperty("ratings_allow_anonymous_reviews_defaults")
    public Map<String, Boolean> allowAnonymousDefaults = Collections.emptyMap();

    @JsonProperty("leads_enabled")
    public boolean leadsEnabled;

    @JsonProperty("custom_labels")
    public Map<String, String> featuresLabels = Collections.emptyMap();

    @JsonProperty("show_precreated_profiles")
    public boolean showPrecreatedProfiles;

    @JsonProperty("hide_profile_company")
    public boolean hideProfileCompany;

    @JsonProperty("hide_profile_phone")
    public boolean hideProfilePhone;

    @JsonProperty("hide_profile_location")
    public boolean hideProfileLocation;

    @JsonProperty("hide_profile_bio")
    public boolean hideProfileBio;

    @JsonProperty("hide_profile_position")
    public boolean hideProfilePosition;

    @JsonProperty("hide_profile_email")
    public boolean hideProfileEmail;

    @JsonProperty("hide_profile_website")
    public boolean hideProfileWebsite;

    @JsonProperty("show_powered_by")
    public boolean showPoweredBy;

    /**
     * A missing key leaves these true; only an explicit false in the JSON turns one off.
     */
    @JsonProperty("facebook_connections")
    public boolean facebookConnections = true;

    @JsonProperty("google_login")
    public boolean googleLogin = true;

    @JsonProperty("linkedin_sharing")
    public boolean linkedinSharing = true;

    @JsonProperty("linkedin_connections")
    public boolean linkedinConnections = true;

    @JsonProperty("twitter_login")
    public boolean twitterLogin = true;

    @JsonProperty("linkedin_login")
    public boolean linkedinLogin = true;

    @JsonProperty("facebook_sharing")
    public boolean facebookSharing = true;

    @JsonProperty("twitter_connections")
    public boolean twitterConnections = true;

    @JsonProperty("recent_news")
    public boolean recentNews = true;

    @JsonProperty("twitter_sharing")
    public boolean twitterSharing = true;

    @JsonProperty("recent_tweets")
    public boolean recentTweets = true;

    @JsonProperty("recent_badges")
    public boolean recentBadges = true;

    @JsonProperty("google_connections")
    public boolean googleConnections = true;

    @JsonProperty("google_sharing")
    public boolean googleSharing = true;

    @JsonProperty("facebook_login")
    public boolean facebookLogin = true;

    @JsonProperty("chatter_sharing")
    public boolean chatterSharing = true;

    /**
     * Stays an empty list when the JSON has no hashtags.
     */
    @JsonProperty("hashtags")
    public List<String> hashtags = Collections.emptyList();

    /**
     * Tries four sources in order, moving on only when the previous gave null: map[featureLabel],
     * then defaultMap[defaultFeatureLabel], then defaultMap["default"], then true. A stored false
     * stops the search. Example: map {} and defaultMap {"default": false} with labels "x" and "y"
     * gives false. With both maps empty it gives true.
     */
    private boolean get(Map<String, Boolean> map, Map<String, Boolean> defaultMap, String featureLabel, String defaultFeatureLabel) {
        Boolean b = map.get(featureLabel);
        if (b == null) {
            b = defaultMap.get(defaultFeatureLabel);
            if (b == null) {
                b = defaultMap.get(DEFAULT);
                if (b == null) {
                    b = true;
                }
            }
        }
        return b;
    }

    /**
     * Each rating query passes its own map and defaults twin to get. The two labels play the same
     * role in all four queries.
     */
    public boolean showAverage(String featureLabel, String defaultFeatureLabel) {
        return get(showAverage, showAverageDefaults, featureLabel, defaultFeatureLabel);
    }

    public boolean allowReview(String featureLabel, String defaultFeatureLabel){
        return get(allowReview, allowReviewDefaults, featureLabel, defaultFeatureLabel);
    }

    public boolean allowStars(String featureLabel, String defaultFeatureLabel){
        return get(allowStars, allowStarsDefaults, featureLabel, defaultFeatureLabel);
    }

    public boolean allowAnonymous(String featureLabel, String defaultFeatureLabel){
        return get(allowAnonymous, allowAnonymousDefaults, featureLabel, defaultFeatureLabel);
    }

    /**
     * Per-action point weights bound from leaderboard_weights; any weight absent from the JSON
     * stays 0.
     */
    public static class LeaderboardWeights {
        public int like;
        public int liked;
        public int photo;
        public int post;
        public int replied;
        public int reply;
        public int vote;

    }


    /**
     * && binds tighter than ||, so this is true when leaderboard is null or all seven weights are
     * 0. Example: only vote = 2 gives false.
     */
    public boolean areLeaderboardWeightsEmpty() {
        return leaderboard == null
                || leaderboard.like == 0
                && leaderboard.liked == 0
                && leaderboard.photo == 0
                && leaderboard.post == 0
                && leaderboard.replied == 0
                && leaderboard.reply == 0
                && leaderboard.vote == 0;
    }

}
