/*
 * One leaderboard row: the name is fixed, while score, quiz count and rating stay public and can
 * be changed in place.
 */
package app.listeners;

public final class LeaderboardEntry {

    public final String name;
    public int totalScore;
    public int quizzesPlayed;
    public double rating;

    public LeaderboardEntry(String name, int totalScore, int quizzesPlayed, double rating) {
        this.name = name;
        this.totalScore = totalScore;
        this.quizzesPlayed = quizzesPlayed;
        this.rating = rating;
    }
}
