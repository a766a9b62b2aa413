/*
 * Plain data holder for one list row: a FEN string, a title, icon ids, an id, an optional
 * right-side Drawable and a completion flag. Callers fill it through setters and readers use the
 * getters. Nothing is validated, so unset strings stay null and unset numbers stay 0.
 */
package com.cydario.model;

import android.graphics.drawable.Drawable;

public class BaseLearnListItem {
    private String fen;
    private String title;
    private int iconId;
    private int boardIcon;
    /**
     * Becomes true whenever setBoardIcon runs, so a board icon of 0 still counts as present;
     * setHasBoardIcon can set it either way afterwards.
     */
    private boolean hasBoardIcon;
    private long id;
    private Drawable rightImage;
    private boolean hasRightImage;
    private boolean isCompleted;

    public int getBoardIcon() {
        return boardIcon;
    }

    public String getFen() {
        return fen;
    }

    public int getIconId() {
        return iconId;
    }

    public long getId() {
        return id;
    }

    public Drawable getRightImage() {
        return rightImage;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasBoardIcon() {
        return hasBoardIcon;
    }

    public boolean hasRightImage() {
        return hasRightImage;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setBoardIcon(int boardIcon) {
        this.boardIcon = boardIcon;
        hasBoardIcon = true;
    }

    public void setFen(String fen) {
        this.fen = fen;
    }

    public void setHasBoardIcon(boolean hasBoardIcon) {
        this.hasBoardIcon = hasBoardIcon;
    }

    public void setHasRightImage(boolean hasRightImage) {
        this.hasRightImage = hasRightImage;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    /**
     * Storing any value, even null, marks hasRightImage true, so call setHasRightImage(false)
     * afterwards if the image should be treated as absent.
     */
    public void setRightImage(Drawable rightImage) {
        this.rightImage = rightImage;
        hasRightImage = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
