/*
 * Holds an immutable leaderboard view state of three values, a loading flag, an optional error and
 * an initialized flag, with value-based equality, hashing and text form. Changes go through a
 * builder: toBuilder seeds it from an existing state, setters replace single fields, and build
 * returns a new instance, so no state is ever mutated in place. build requires both flags to be
 * set, while the error may stay null.
 */
package com.brivivel.android.app.data.reductor;

final class AutoValue_Leaderboard_ViewState extends Leaderboard.ViewState {

    private final boolean isLoading;
    private final Throwable error;
    private final boolean isInitialized;

    private AutoValue_Leaderboard_ViewState(
            boolean isLoading,
            Throwable error,
            boolean isInitialized) {
        this.isLoading = isLoading;
        this.error = error;
        this.isInitialized = isInitialized;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public Throwable error() {
        return error;
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    @Override
    public String toString() {
        return "ViewState{"
                + "isLoading=" + isLoading + ", "
                + "error=" + error + ", "
                + "isInitialized=" + isInitialized
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Leaderboard.ViewState through its accessors, not only this class,
        // so another subclass holding the same three values counts as equal.
        if (o instanceof Leaderboard.ViewState) {
            Leaderboard.ViewState that = (Leaderboard.ViewState) o;
            return (this.isLoading == that.isLoading())
                    && ((this.error == null) ? (that.error() == null) : this.error.equals(that.error()))
                    && (this.isInitialized == that.isInitialized());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order by multiplying by 1000003 and then XOR-ing. Booleans map to
        // 1231 or 1237, as Boolean.hashCode does, and a null error maps to 0, so states that are
        // equal get equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= (isLoading) ? 1231 : 1237;
        h *= 1000003;
        h ^= (error == null) ? 0 : this.error.hashCode();
        h *= 1000003;
        h ^= (isInitialized) ? 1231 : 1237;
        return h;
    }

    @Override
    Leaderboard.ViewState.Builder toBuilder() {
        return new AutoValue_Leaderboard_ViewState.Builder(this);
    }

    static final class Builder extends Leaderboard.ViewState.Builder {
        /**
         * The flags are boxed so that null means "not yet set", which build checks.
         */
        private Boolean isLoading;
        private Throwable error;
        private Boolean isInitialized;
        Builder() {
        }
        /**
         * Copies all three values, so a builder made by toBuilder passes build at once.
         */
        private Builder(Leaderboard.ViewState source) {
            this.isLoading = source.isLoading();
            this.error = source.error();
            this.isInitialized = source.isInitialized();
        }
        @Override
        public Leaderboard.ViewState.Builder isLoading(boolean isLoading) {
            this.isLoading = isLoading;
            return this;
        }
        @Override
        public Leaderboard.ViewState.Builder error(Throwable error) {
            this.error = error;
            return this;
        }
        @Override
        public Leaderboard.ViewState.Builder isInitialized(boolean isInitialized) {
            this.isInitialized = isInitialized;
            return this;
        }
        @Override
        public Leaderboard.ViewState build() {
            // Collects every missing flag name. For example, a fresh builder given only
            // isLoading(true) throws "Missing required properties: isInitialized". The error is
            // not checked, so null is allowed.
            String missing = "";
            if (this.isLoading == null) {
                missing += " isLoading";
            }
            if (this.isInitialized == null) {
                missing += " isInitialized";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Both Booleans are known to be non-null here, so unboxing them cannot throw.
            return new AutoValue_Leaderboard_ViewState(
                    this.isLoading,
                    this.error,
                    this.isInitialized);
        }
    }

}
