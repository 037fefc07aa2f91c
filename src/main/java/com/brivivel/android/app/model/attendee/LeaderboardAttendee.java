/*
 * Leaderboard row for one attendee, holding display fields, a score and a rank, and identified by
 * id through Identifiable.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.utils.FunctionalUtils;

public class LeaderboardAttendee implements Identifiable {
    public String id;

    public String name;
    public String firstName;
    public String lastName;

    public String icon;

    public String position;
    public String company;

    public int score;
    public int leaderboardPosition;

    @Override
    public String getId() {
        return id;
    }

    /**
     * Builds an Attendee carrying the id and a Badge with that same id, and copies the name, icon,
     * position and company fields into the badge's BadgeAttributes. score and leaderboardPosition
     * are not copied, and other Attendee fields stay at their defaults.
     */
    public Attendee toFullAttendee() {
        return FunctionalUtils.apply(new Attendee(), attendee -> {
            attendee.id = id;
            attendee.badge = FunctionalUtils.apply(new Badge(), badge -> {
                badge.id = id;
                badge.attrs = FunctionalUtils.apply(new BadgeAttributes(), attributes -> {
                    attributes.name = name;
                    attributes.firstName = firstName;
                    attributes.lastName = lastName;
                    attributes.icon = icon;
                    attributes.position = position;
                    attributes.company = company;
                });
            });

        });
    }
}
