/*
 * Any mode but 1 calls every pair equal, so a stable sort keeps the list order; under mode 1, 4.5
 * sorts before 3.0.
 */
package sorting;

import java.util.Comparator;

import app.listeners.LeaderboardEntry;

/** Orders leaderboard entries; mode 1 puts the highest rating first. */
public final class RankComparator implements Comparator<LeaderboardEntry> {

    public final int mode;

    public RankComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(LeaderboardEntry a, LeaderboardEntry b) {
        return mode == 1 ? Double.compare(b.rating, a.rating) : 0;
    }
}
