package com.dorvolio.live.rules;

import com.dorvolio.live.tools.Assert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Abstracts a data structure where pieces can be placed.
 */
public class Area {
	private final String name;
	public static final int INITIAL_CAPACITY = 1;
	/**
	 * Pieces hash and compare by name, so two pieces with the same name count as one here.
	 */
	private final Collection<Piece> pieces = new HashSet<Piece>(INITIAL_CAPACITY);
	private final int capacity;
	private final GameSetup setup;

	/**
	 * Constructor. Registers the area in the setup.
	 *
	 * @param setup    game setup the area belongs to
	 * @param name     of the area
	 * @param capacity of the area
	 */
	public Area(GameSetup setup, String name, int capacity) {
		Assert.assertNotNull(name);

		this.name = name;
		this.capacity = capacity;
		this.setup = setup;
		// Runs after the name is set, since registration keys on it; a same-named area already in
		// the setup is replaced.
		setup.registerArea(this);
	}

	/**
	 * @param piece new piece to set in this area
	 */
	public void addPiece(Piece piece) {
		// A piece may be added only once. The back pointer is set after the add so both sides
		// agree.
		Assert.assertFalse(getPieces().contains(piece));
		getPieces().add(piece);

		piece.setArea(this);
	}

	/**
	 * Removes all pieces from this area and from the setup.
	 */
	public void removeAllPieces() {
		// iterate over a copy, since removePiece modifies the collection
		for (Piece p : new ArrayList<Piece>(getPieces())) {
			removePiece(p);
			// Taking the piece out of the area first leaves its area null; it is then dropped from
			// the setup too, which asserts it was registered.
			p.remove();
		}

		Assert.assertTrue(getPieces().isEmpty());
	}

	/**
	 * @return capacity of this area
	 */
	public int getCapacity() {
		return capacity;
	}

	/**
	 * @return the name of this area
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return all the pieces currently set in this area
	 */
	public Collection<Piece> getPieces() {
		return pieces;
	}

	/**
	 * Checks if other area has the same name.
	 *
	 * @param other area
	 * @return true if other has same name
	 */
	@Override
	public boolean equals(Object other) {
		if (other == null)
			return false;
		// Uses only the name, as hashCode does, so capacity and pieces never affect equality.
		return getName().equals(((Area)other).getName());
	}

	/**
	 * Removes the piece from this area, and clears its pointer to this area.
	 *
	 * @param piece old piece set in this area
	 */
	public void removePiece(Piece piece) {
		Assert.assertTrue(getPieces().contains(piece));
		getPieces().remove(piece);

		// Clears the back pointer so the piece no longer reports this area.
		piece.setArea(null);
	}

	/**
	 * @return hash code
	 */
	@Override
	public int hashCode() {
		return getName().hashCode();
	}

	@Override
	public String toString() {
		return getName();
	}
}
