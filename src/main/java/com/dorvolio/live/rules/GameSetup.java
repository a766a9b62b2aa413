package com.dorvolio.live.rules;

import com.dorvolio.live.tools.Assert;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents the current status of the game: its areas, pieces and flags.
 * Must be extended by implementing any game specific status of the game.
 */
public abstract class GameSetup {
    /**
     * Flags compare and hash by name only, so the value plays no part.
     */
    public static class Flag {
        private final String name;
        private String value;

        public Flag(String name, String value) {
            Assert.assertNotNull(name);
            Assert.assertNotNull(value);

            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other != null && name.equals(((Flag)other).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    /**
     * Each map is keyed by the object's name, so registering a second object under the same name
     * replaces the first.
     */
    protected final Map<String, Area> areas = new HashMap<String, Area>();
    protected final Map<String, Piece> pieces = new HashMap<String, Piece>();
    protected final Map<String, Flag> flags = new HashMap<String, Flag>();

    public Area getArea(String name) {
        return areas.get(name);
    }

    public Map<String, Area> getAreas() {
        // Returns the live map; changes to it change the setup.
        return areas;
    }

    public Collection<Area> getAllAreas() {
        return areas.values();
    }

    public String getFlagValue(String name) {
        Flag f = flags.get(name);
        // The flag must exist; an unknown name is asserted against instead of returning null.
        Assert.assertNotNull(f);
        return f.getValue();
    }

    /**
     * Gets the Map of flags.
     *
     * @return Map of flags
     */
    public Map<String, Flag> getFlags() {
        return flags;
    }

    /**
     * Gets all flags
     *
     * @return all flags
     */
    public Collection<Flag> getAllFlags() {
        return flags.values();
    }

    public Piece getPiece(String name) {
        return pieces.get(name);
    }

    public Map<String, Piece> getPieceMap() {
        return pieces;
    }

    public Collection<Piece> getAllPieces() {
        return pieces.values();
    }

    void registerArea(Area area) {
        areas.put(area.getName(), area);
    }

    void registerPiece(Piece piece) {
        pieces.put(piece.getName(), piece);
    }

    /**
     * Sets flag with value, creates new instance if not exists.
     *
     * @param name  of the flag.
     * @param value of the flag.
     */
    public void setFlag(String name, String value) {
        Flag f = flags.get(name);
        // A new flag must have a non-null value, but an existing one accepts null. An existing
        // flag is updated in place, so anyone holding it sees the new value.
        if (f == null)
            flags.put(name, f = new Flag(name, value));
        f.setValue(value);
    }

    void unregisterPiece(Piece piece) {
        // The piece must be registered; removing it twice fails this assertion.
        Assert.assertNotNull(pieces.remove(piece.getName()));
    }

    /**
     * @return number of pieces of each type, by color
     */
    public abstract Map<Integer, Map<Piece.Type, Integer>> getPieceCounts();
}
