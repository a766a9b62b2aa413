/*
 * Holds the client-side state of one examination board and keeps it current by merging partial
 * updates. updateFrom copies each non-null value from another ExamineBoard with the same id. Each
 * getter returns the very field that updateFrom fills from that same getter, so a merged board
 * reads back the source's values even though interface and field names differ. Identity rests on
 * the id alone, used by equals and hashCode, and the two membership sets keep insertion order and
 * are handed out only as copies.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoard;
import com.dorvolio.live.client.User;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ExamineBoardImpl implements ExamineBoard {

	/**
	 * Must be non-null: updateFrom, equals and hashCode all call methods on it directly.
	 */
	private Long id;
	private String title;
	private User owner;
	private Boolean privateGame;
	private Boolean presented;
	private Boolean invited;
	private Integer requiredMembershipLevel;
	private String initPos;
	private String moves;
	private Integer currentPly;
	private String squares;
	private String arrows;
	private String pgn;
	private Boolean rulesEnabled;
	private Boolean resetAllowedForStudents;
	private Boolean flipped;
	private Long totalMembersCount;
	/**
	 * Read through isObservable; unlike the other fields it is reset on every merge.
	 */
	private Boolean limited;
	private List<String> results;
	/**
	 * Exposed through getObservers and filled from it in updateFrom; addStudent and removeStudent
	 * edit it in place.
	 */
	private LinkedHashSet<String> students;
	/**
	 * Exposed through getMembers and filled from it in updateFrom; addObserver and removeObserver
	 * edit it in place.
	 */
	private LinkedHashSet<String> observers;

	/**
	 * Only six fields are set here; the rest stay null until a setter or updateFrom fills them,
	 * and both membership sets are created on first add.
	 */
	public ExamineBoardImpl(Long id, String title, User owner, Boolean privateGame, Boolean presented, Integer requiredMembershipLevel) {
		this.id = id;
        this.title = title;
        this.owner = owner;
		this.privateGame = privateGame;
        this.presented = presented;
		this.requiredMembershipLevel = requiredMembershipLevel;
	}

	/**
	 * Sets initPos.
	 *
	 * @param initPos initPos
	 */
	public void setInitPos(String initPos) {
		this.initPos = initPos;
	}

	/**
	 * Sets invited.
	 *
	 * @param invited invited
	 */
	public void setInvited(Boolean invited) {
		this.invited = invited;
	}

	/**
	 * Sets limited.
	 *
	 * @param limited limited
	 */
	public void setLimited(Boolean limited) {
		this.limited = limited;
	}

	/**
	 * Sets moves.
	 *
	 * @param moves moves
	 */
	public void setMoves(String moves) {
		this.moves = moves;
	}

	/**
	 * Sets owner.
	 *
	 * @param owner owner
	 */
	public void setOwner(User owner) {
		this.owner = owner;
	}

	/**
	 * Sets pgn.
	 *
	 * @param pgn pgn
	 */
	public void setPgn(String pgn) {
		this.pgn = pgn;
	}

	/**
	 * Sets presented.
	 *
	 * @param presented presented
	 */
	public void setPresented(Boolean presented) {
		this.presented = presented;
	}

	/**
	 * Sets requiredMembershipLevel.
	 *
	 * @param requiredMembershipLevel requiredMembershipLevel
	 */
	public void setRequiredMembershipLevel(Integer requiredMembershipLevel) {
		this.requiredMembershipLevel = requiredMembershipLevel;
	}

	/**
	 * Sets resetAllowedForStudents.
	 *
	 * @param resetAllowedForStudents resetAllowedForStudents
	 */
	public void setResetAllowedForStudents(Boolean resetAllowedForStudents) {
		this.resetAllowedForStudents = resetAllowedForStudents;
	}

	/**
	 * Sets results.
	 *
	 * @param results results
	 */
	public void setResults(List<String> results) {
		this.results = results;
	}

	/**
	 * Sets rulesEnabled.
	 *
	 * @param rulesEnabled rulesEnabled
	 */
	public void setRulesEnabled(Boolean rulesEnabled) {
		this.rulesEnabled = rulesEnabled;
	}

	/**
	 * Sets squares.
	 *
	 * @param squares squares
	 */
	public void setSquares(String squares) {
		this.squares = squares;
	}

	/**
	 * Sets totalMembersCount.
	 *
	 * @param totalMembersCount totalMembersCount
	 */
	public void setTotalMembersCount(Long totalMembersCount) {
		this.totalMembersCount = totalMembersCount;
	}

	/**
	 * Merges a partial update: a null in the source means no value was sent, so the current field
	 * is kept. Example: a source whose only non-null value is getFen() changes moves and, through
	 * the rule at the end, limited.
	 */
	public void updateFrom(ExamineBoard examineBoard) {
		// A board with another id is ignored entirely; a null source id simply fails this
		// comparison, so nothing changes.
		if (this.id.equals(examineBoard.getId())) {
			if (examineBoard.getTitle() != null) {
				this.title = examineBoard.getTitle();
			}
			if (examineBoard.getOwner() != null) {
				this.owner = examineBoard.getOwner();
			}
			if (examineBoard.isRated() != null) {
				this.privateGame = examineBoard.isRated();
			}
			if (examineBoard.isSaved() != null) {
				this.presented = examineBoard.isSaved();
			}
			if (examineBoard.isLocked() != null) {
				this.invited = examineBoard.isLocked();
			}
			if (examineBoard.getMaxMembers() != null) {
				this.requiredMembershipLevel = examineBoard.getMaxMembers();
			}
			if (examineBoard.getDescription() != null) {
				this.initPos = examineBoard.getDescription();
			}
			if (examineBoard.getFen() != null) {
				this.moves = examineBoard.getFen();
			}
			if (examineBoard.getNumber() != null) {
				this.currentPly = examineBoard.getNumber();
			}
			if (examineBoard.getPgn() != null) {
				this.squares = examineBoard.getPgn();
			}
			if (examineBoard.getStatus() != null) {
				this.arrows = examineBoard.getStatus();
			}
			if (examineBoard.getInitialPosition() != null) {
				this.pgn = examineBoard.getInitialPosition();
			}
			if (examineBoard.isFavourite() != null) {
				this.rulesEnabled = examineBoard.isFavourite();
			}
			if (examineBoard.isPublic() != null) {
				this.resetAllowedForStudents = examineBoard.isPublic();
			}
			if (examineBoard.isAnnotated() != null) {
				this.flipped = examineBoard.isAnnotated();
			}
			if (examineBoard.getObserverNames() != null) {
				// The list reference is stored as returned, with no copy made here.
				this.results = examineBoard.getObserverNames();
			}
			if (examineBoard.getObservers() != null) {
				// Copied into a fresh LinkedHashSet, so later edits to the returned set do not
				// reach this board, and the order of the source is kept.
				this.students = new LinkedHashSet<String>(examineBoard.getObservers());
			}
			if (examineBoard.getMembers() != null) {
				this.observers = new LinkedHashSet<String>(examineBoard.getMembers());
			}
			if (examineBoard.getCreatedTime() != null) {
				this.totalMembersCount = examineBoard.getCreatedTime();
			}
			// Always overwritten, unlike every other field: a null isObservable() sets limited to
			// false instead of keeping the old value.
			this.limited = examineBoard.isObservable() != null && examineBoard.isObservable();
		}
	}

	@Override
	public Integer getMaxMembers() {
		return requiredMembershipLevel;
	}

	@Override
	public List<String> getObserverNames() {
		return results;
	}

	/**
	 * Creates the set on first use; adding a name already present changes nothing and the name
	 * keeps its first position.
	 */
	public void addObserver(String username) {
		if (observers == null) {
			observers = new LinkedHashSet<String>();
		}
		observers.add(username);
	}

	/**
	 * Same lazy creation and duplicate handling as addObserver, for the set exposed through
	 * getObservers.
	 */
	public void addStudent(String username) {
		if (students == null) {
			students = new LinkedHashSet<String>();
		}
		students.add(username);
	}

	@Override
	public User getOwner() {
		return owner;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ExamineBoardImpl that = (ExamineBoardImpl) o;

		// Only the id decides equality, matching hashCode, so two snapshots of one board with
		// different contents are equal.
		if (!id.equals(that.id))
			return false;

		return true;
	}

	@SuppressWarnings("UnusedDeclaration")
	@Override
	public String getFen() {
		return moves;
	}

	@SuppressWarnings("UnusedDeclaration")
	@Override
	public Integer getNumber() {
		return currentPly;
	}

	@Override
	public Long getId() {
		return id;
	}

	@SuppressWarnings("UnusedDeclaration")
	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public Boolean isPublic() {
		return resetAllowedForStudents;
	}

	@Override
	public int hashCode() {
		// Consistent with equals; the id must not change while the board sits in a hash-based
		// collection.
		return id.hashCode();
	}

	@SuppressWarnings("UnusedDeclaration")
	@Override
	public String getStatus() {
		return arrows;
	}

	@Override
	public Boolean isRated() {
		return privateGame;
	}

	@SuppressWarnings("NullableProblems")
	@Override
	public Boolean isLocked() {
		// Never returns null: an unset invited field reads as false.
		return invited != null && invited;
	}

	@SuppressWarnings("UnusedDeclaration")
	@Override
	public Boolean isObservable() {
		return limited;
	}

	@SuppressWarnings("UnusedDeclaration")
	@Override
	public Boolean isFavourite() {
		return rulesEnabled;
	}

	@Override
	public Boolean isSaved() {
		return presented;
	}

	@Override
	public Set<String> getObservers() {
		// Returns a copy so callers cannot edit the board's set; null when no student was ever
		// added or merged.
		return students != null ? new LinkedHashSet<String>(students) : null;
	}

	@SuppressWarnings("UnusedDeclaration")
	@Override
	public String getInitialPosition() {
		return pgn;
	}

	@SuppressWarnings("UnusedDeclaration")
	@Override
	public String getPgn() {
		return squares;
	}

	@Override
	public Set<String> getMembers() {
		// Returns a copy of the set edited by addObserver and removeObserver; null when that set
		// was never created.
		return observers != null ? new LinkedHashSet<String>(observers) : null;
	}

	@Override
	public Long getCreatedTime() {
		return totalMembersCount;
	}

	@Override
	public String getDescription() {
		return initPos;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName());
		sb.append("{id=").append(id);
		// Text fields are wrapped in quotes while a null prints bare, and the owner is shown by
		// name only.
		sb.append(", title=").append(title != null ? "\"" + title + "\"" : null);
		sb.append(", owner=").append(owner != null ? owner.getName() : null);
		sb.append(", private=").append(privateGame);
		sb.append(", presented=").append(presented);
		sb.append(", invited=").append(invited);
		sb.append(", requiredMembershipLevel=").append(requiredMembershipLevel);
		sb.append(", initPos=").append(initPos != null ? "\"" + initPos + "\"" : null);
		sb.append(", moves=").append(moves != null ? "\"" + moves + "\"" : null);
		sb.append(", currentPly=").append(currentPly);
		sb.append(", squares=").append(squares != null ? "\"" + squares + "\"" : null);
		sb.append(", arrows=").append(arrows != null ? "\"" + arrows + "\"" : null);
		sb.append(", pgn=").append(pgn != null ? "\"" + pgn + "\"" : null);
		sb.append(", rulesEnabled=").append(rulesEnabled);
		sb.append(", resetAllowedForStudents=").append(resetAllowedForStudents);
		sb.append(", flipped=").append(flipped);
		sb.append(", totalMembersCount=").append(totalMembersCount);
		sb.append(", limited=").append(limited);
		sb.append(", results=").append(results);
		sb.append(", students=").append(students);
		sb.append(", observers=").append(observers);
		sb.append('}');
		return sb.toString();
	}

	@SuppressWarnings("UnusedDeclaration")
	@Override
	public Boolean isAnnotated() {
		return flipped;
	}

	public void removeObserver(String username) {
		// Does nothing when the set was never created, so removing before any add raises no error.
		if (observers != null) {
			observers.remove(username);
		}
	}

	public void removeStudent(String username) {
		// Same guard as removeObserver, for the set exposed through getObservers.
		if (students != null) {
			students.remove(username);
		}
	}

	public void setArrows(String arrows) {
		this.arrows = arrows;
	}

	public void setCurrentPly(Integer currentPly) {
		this.currentPly = currentPly;
	}

	public void setFlipped(Boolean flipped) {
		this.flipped = flipped;
	}
}
