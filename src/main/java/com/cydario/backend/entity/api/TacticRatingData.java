/*
 * Carries one tactics result as a mutable bean: the score as text, plus star, rating and
 * rating-change values for both the user and the problem. Each field is set and read on its own,
 * with no checks.
 */
package com.cydario.backend.entity.api;

/**
 * The rating outcome of one solved tactics problem, keyed by problem id and user.
 */
public class TacticRatingData {

    private long id;
    /**
     * The score is kept as a String and returned unchanged by getScoreStr; nothing here parses it
     * into a number.
     */
    private String score;
    private String user;
    private int stars;
    /**
     * Rating changes and resulting ratings are stored separately; nothing here derives one from
     * the other.
     */
    private int userRatingChange;
    private int userRating;
    private int problemRatingChange;
    private int problemRating;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getUserRatingChange() {
        return userRatingChange;
    }

    public void setUserRatingChange(int userRatingChange) {
        this.userRatingChange = userRatingChange;
    }

    public int getUserRating() {
        return userRating;
    }

    public void setUserRating(int userRating) {
        this.userRating = userRating;
    }

    public int getProblemRatingChange() {
        return problemRatingChange;
    }

    public void setProblemRatingChange(int problemRatingChange) {
        this.problemRatingChange = problemRatingChange;
    }

    public int getProblemRating() {
        return problemRating;
    }

    public void setProblemRating(int problemRating) {
        this.problemRating = problemRating;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getScoreStr() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
