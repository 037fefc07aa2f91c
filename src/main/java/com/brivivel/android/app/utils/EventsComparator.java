/*
 * Orders events in one of three modes picked by the factory methods. Upcoming order sorts by
 * ascending start date. Past order sorts by descending end date. The date-relative mode puts
 * events still running on a reference date ahead of finished ones. compare dispatches on the two
 * final fields, and the date-relative mode reuses the past and future orderings within each group.
 * Events are read through their card's start date, end date and name, and a missing date sorts
 * after a present one at every level.
 */
package com.brivivel.android.app.utils;

import com.brivivel.android.app.model.events.Event;

import java.util.Comparator;

import org.threeten.bp.LocalDate;

public class EventsComparator implements Comparator<Event> {

    /**
     * Reference date for the date-relative mode; null selects one of the two date-free modes.
     */
    private final LocalDate date;
    /**
     * Read only when date is null; the date constructor always sets it to false.
     */
    private final boolean forPastEvents;

    public static EventsComparator future() {
        return new EventsComparator(false);
    }

    public static EventsComparator past() {
        return new EventsComparator(true);
    }

    public static EventsComparator forDate(final LocalDate date) {
        return new EventsComparator(date);
    }

    private EventsComparator(final LocalDate date) {
        this.date = date;
        this.forPastEvents = false;
    }

    private EventsComparator(final boolean forPastEvents) {
        this.date = null;
        this.forPastEvents = forPastEvents;
    }

    @Override
    public int compare(final Event lhs, final Event rhs) {
        final int result;

        if (date == null) {
            if (forPastEvents) {
                result = comparePastEvents(lhs, rhs);
            } else {
                result = compareFutureEvents(lhs, rhs);
            }
        } else {
            result = compareWithDate(lhs, rhs);
        }

        return result;
    }

    /**
     * Later end date comes first; equal ends fall back to later start date first, and when both
     * dates at a level are missing, to ascending name.
     */
    private int comparePastEvents(final Event lhs, final Event rhs) {
        // Starting at 1 covers the branch nothing assigns: lhs has no end date but rhs does, so
        // lhs goes after.
        int result = 1;

        final LocalDate lhsStart = lhs.card().startDate();
        final LocalDate lhsEnd = lhs.card().endDate();

        final LocalDate rhsStart = rhs.card().startDate();
        final LocalDate rhsEnd = rhs.card().endDate();


        // past events are sorted in reverse order of end date
        if ((lhsEnd == null) && (rhsEnd == null)) {
            result = lhs.card().name().compareTo(rhs.card().name());
        } else if (lhsEnd != null) {
            if (rhsEnd == null) {
                result = -1;
            } else {
                // Operands are reversed for descending order: lhs ending on the 20th against rhs
                // ending on the 15th gives a negative result, so lhs sorts first.
                result = rhsEnd.compareTo(lhsEnd);

                if (result == 0) {
                    if ((lhsStart == null) && (rhsStart == null)) {
                        result = lhs.card().name().compareTo(rhs.card().name());
                    } else if (lhsStart != null) {
                        if (rhsStart != null) {
                            result = rhsStart.compareTo(lhsStart);
                        } else {
                            result = -1;
                        }
                    } else {
                        result = 1;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Earliest start comes first, then earliest end, and name only when both dates at a level are
     * missing; the initial 1 again puts an lhs without a start date after a dated rhs.
     */
    private int compareFutureEvents(final Event lhs, final Event rhs) {
        int result = 1;

        final LocalDate lhsStart = lhs.card().startDate();
        final LocalDate lhsEnd = lhs.card().endDate();

        final LocalDate rhsStart = rhs.card().startDate();
        final LocalDate rhsEnd = rhs.card().endDate();

        if ((lhsStart == null) && (rhsStart == null)) {
            result = lhs.card().name().compareTo(rhs.card().name());
        } else if (lhsStart != null) {
            if (rhsStart == null) {
                result = -1;
            } else {
                result = lhsStart.compareTo(rhsStart);

                if (result == 0) {
                    if ((lhsEnd == null) && (rhsEnd == null)) {
                        result = lhs.card().name().compareTo(rhs.card().name());
                    } else if (lhsEnd != null) {
                        if (rhsEnd != null) {
                            result = lhsEnd.compareTo(rhsEnd);
                        } else {
                            result = -1;
                        }
                    } else {
                        result = 1;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Events with no end date go last, and an event ending strictly before date goes after every
     * event ending on or after it. With date on the 10th, an event ending on the 9th sorts after
     * one ending on the 10th, because isBefore is strict. Two ended events use the past ordering,
     * two ongoing ones the future ordering.
     */
    private int compareWithDate(final Event lhs, final Event rhs) {
        int result = 1;

        final LocalDate lhsEnd = lhs.card().endDate();

        final LocalDate rhsEnd = rhs.card().endDate();

        if ((lhsEnd == null) && (rhsEnd == null)) {
            // Neither event has an end, so only start dates and names can separate them.
            result = compareFutureEvents(lhs, rhs);
        } else if (lhsEnd == null) {
            result = 1;
        } else if (rhsEnd == null) {
            result = -1;
        } else {
            if (lhsEnd.isBefore(date) && rhsEnd.isBefore(date)) {
                result = comparePastEvents(lhs, rhs);
            } else if (lhsEnd.isBefore(date) && !rhsEnd.isBefore(date)) {
                result = 1;
            } else if (!lhsEnd.isBefore(date) && rhsEnd.isBefore(date)) {
                result = -1;
            } else {
                result = compareFutureEvents(lhs, rhs);
            }
        }

        return result;
    }
}
