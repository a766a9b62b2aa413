package com.dorvolio.live.rules;

import com.dorvolio.live.tools.Assert;

/**
 * A piece identified by its name, with a type, a color and the area it is
 * placed in.
 */
public class Piece {
    private final String name;
    private final GameSetup setup;

    /**
     * Descriptor for the type of the piece, which uses the String name of
     * the type to make it unique.
     */
    public static class Type {
        private final String name;

        public Type(String name) {
            Assert.assertNotNull(name);

            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object other) {
            return other != null && name.equals(((Type)other).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name.toUpperCase();
        }
    }

    private Type type;
    private int color;
    /**
     * Null until an Area adds the piece, and null again after it is removed from that area.
     */
    private Area area = null;

    /**
     * Constructor. Registers the piece in the setup.
     *
     * @param name   of the piece
     * @param type   of the piece
     * @param color  of the piece
     * @param setup  current game setup
     */
    public Piece(GameSetup setup, String name, Type type, int color) {
        Assert.assertNotNull(name);

        this.name = name;

        // setType asserts a non-null type; the color is not checked.
        setType(type);
        setColor(color);

        this.setup = setup;
        // Registered by name after the fields are set, replacing any same-named piece in the
        // setup.
        setup.registerPiece(this);
    }

    public void remove() {
        // Only unregisters from the setup; the area pointer is left as it is, so
        // Area.removeAllPieces takes the piece out of its area first.
        setup.unregisterPiece(this);
    }

    public Area getArea() {
        return area;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    /**
     * Checks if the other piece has the same name.
     *
     * @param other some piece
     * @return true if the other piece has the same name
     */
    @Override
    public boolean equals(Object other) {
        // Equality by name only, so a piece whose type or color has changed still equals its old
        // self.
        return other != null && name.equals(((Piece)other).name);
    }

    /**
     * Sets the area of this piece w/o checks.
     *
     * @param area either set or just removed
     */
    void setArea(Area area) {
        // Package-private so only Area updates it, keeping the area's piece set and this pointer
        // in step.
        this.area = area;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setType(Type type) {
        Assert.assertNotNull(type);

        this.type = type;
    }

    /**
     * @return hash code
     */
    @Override
    public int hashCode() {
        return name.hashCode();
    }

    /**
     * @return name of the piece followed by its color and type
     */
    @Override
    public String toString() {
        // Color 1 prints as "w" and any other value as "b", so a white knight named n1 prints as
        // "n1(wKNIGHT)".
        return String.valueOf(name) + "(" + ((color == 1) ? "w" : "b") + type + ")";
    }

}
