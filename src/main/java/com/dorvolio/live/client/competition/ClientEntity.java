/*
 * Keeps a competition's server-reported values in boxed fields, where null means the server sent
 * no value, so false, zero and null stay distinct. The alias setters, such as setTimeConfig,
 * setVariant, setInitPos and setMinMl, and the chess-group setters all write the same fields as
 * the plain accessors. copyEntityFrom merges only the non-null values of another instance into
 * this one. The chess group lives in one final ChessGroupInfo that is filled in place. toString
 * relies on appendFieldsTo, which subclasses can extend to print their own fields.
 */
package com.dorvolio.live.client.competition;

import com.dorvolio.live.client.chessgroup.ChessGroupInfo;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.competition.CompetitionOption;
import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.rules.Variant;

import java.util.List;
import java.util.Set;

/**
 * What the server tells of every competition and challenge: its id, name, times, time control,
 * variant, entry limits, chess group and looks. {@link #copyEntityFrom} takes over the values another
 * copy has; toString prints the class name and {@link #appendFieldsTo}'s fields.
 */
public abstract class ClientEntity<T extends ClientEntity<T>> {
    /**
     * Null until a setter or a merge supplies an id; copyEntityFrom never turns a set id back to
     * null.
     */
    private Long id;
    private String name;
    private String description;
    private java.util.Date serverTime;
    private java.util.Date createTime;
    private java.util.Date startTime;
    private java.util.Date finishTime;
    private GameTimeConfig gameTimeConfig;
    private Variant gameType;
    private User owner;
    private String initialPosition;
    /**
     * Boxed so that three cases stay apart: true, false, and not told by the server.
     */
    private Boolean official;
    private Boolean rated;
    private Boolean titled;
    /**
     * Reached under two spellings: getMinML/getMinMembershipLevel for reading and
     * setMinML/setMinMl for writing.
     */
    private Integer minML;
    private Integer minPlayers;
    private Integer maxPlayers;
    private Integer minRating;
    private Integer maxRating;
    private Integer minGames;
    private String imageUrl;
    private Boolean verified;
    /**
     * The set passed to setOptions is stored by reference, so later changes by the caller show up
     * here.
     */
    private Set<CompetitionOption> options;
    private String theme;
    private Boolean featured;
    private String bgColor;
    private Integer drawOffers;
    private List<String> trophyUrls;
    /**
     * Created once and never replaced; setters change its contents, so a reference taken from
     * getChessGroup keeps seeing later updates.
     */
    private final ChessGroupInfo chessGroup = new ChessGroupInfo();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public java.util.Date getServerTime() {
        return serverTime;
    }

    public void setServerTime(java.util.Date serverTime) {
        this.serverTime = serverTime;
    }

    public java.util.Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

    public java.util.Date getStartTime() {
        return startTime;
    }

    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public java.util.Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(java.util.Date finishTime) {
        this.finishTime = finishTime;
    }

    public GameTimeConfig getGameTimeConfig() {
        return gameTimeConfig;
    }

    public void setGameTimeConfig(GameTimeConfig gameTimeConfig) {
        this.gameTimeConfig = gameTimeConfig;
    }

    public Variant getGameType() {
        return gameType;
    }

    public void setGameType(Variant gameType) {
        this.gameType = gameType;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public String getInitialPosition() {
        return initialPosition;
    }

    public void setInitialPosition(String initialPosition) {
        this.initialPosition = initialPosition;
    }

    public Boolean getOfficial() {
        return official;
    }

    public void setOfficial(Boolean official) {
        this.official = official;
    }

    public Boolean getRated() {
        return rated;
    }

    public void setRated(Boolean rated) {
        this.rated = rated;
    }

    public Boolean getTitled() {
        return titled;
    }

    public void setTitled(Boolean titled) {
        this.titled = titled;
    }

    public Integer getMinML() {
        return minML;
    }

    public void setMinML(Integer minML) {
        this.minML = minML;
    }

    public Integer getMinPlayers() {
        return minPlayers;
    }

    public void setMinPlayers(Integer minPlayers) {
        this.minPlayers = minPlayers;
    }

    public Integer getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(Integer maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public Integer getMinRating() {
        return minRating;
    }

    public void setMinRating(Integer minRating) {
        this.minRating = minRating;
    }

    public Integer getMaxRating() {
        return maxRating;
    }

    public void setMaxRating(Integer maxRating) {
        this.maxRating = maxRating;
    }

    public Integer getMinGames() {
        return minGames;
    }

    public void setMinGames(Integer minGames) {
        this.minGames = minGames;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public Set<CompetitionOption> getOptions() {
        return options;
    }

    public void setOptions(Set<CompetitionOption> options) {
        this.options = options;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public Integer getDrawOffers() {
        return drawOffers;
    }

    public void setDrawOffers(Integer drawOffers) {
        this.drawOffers = drawOffers;
    }

    public List<String> getTrophyUrls() {
        return trophyUrls;
    }

    public void setTrophyUrls(List<String> trophyUrls) {
        this.trophyUrls = trophyUrls;
    }

    /** The time control as the competition parsers name it. */
    public void setTimeConfig(GameTimeConfig gameTimeConfig) {
        this.gameTimeConfig = gameTimeConfig;
    }

    /**
     * Writes the same field as setGameType.
     */
    public void setVariant(Variant gameType) {
        this.gameType = gameType;
    }

    /**
     * Writes the same field as setInitialPosition.
     */
    public void setInitPos(String initialPosition) {
        this.initialPosition = initialPosition;
    }

    /**
     * Differs from setMinML only in letter case; both write minML.
     */
    public void setMinMl(Integer minML) {
        this.minML = minML;
    }

    /**
     * Returns the same value as getMinML.
     */
    public Integer getMinMembershipLevel() {
        return minML;
    }

    public ChessGroupInfo getChessGroup() {
        return chessGroup;
    }

    /**
     * Reads the id of the embedded group, so it is null until an id has been set or merged.
     */
    public Long getChessGroupId() {
        return chessGroup.getId();
    }

    public void setChessGroupId(Long id) {
        chessGroup.setId(id);
    }

    public void setChessGroupName(String name) {
        chessGroup.setName(name);
    }

    public void setChessGroupUrl(String url) {
        chessGroup.setUrl(url);
    }

    public void setChessGroupAvatar(String avatar) {
        chessGroup.setAvatar(avatar);
    }

    /** Takes the chess group's id, name, url and avatar; null clears them. */
    public void setChessGroup(ChessGroupInfo info) {
        // Each part is copied separately, so the embedded object stays the same instance. For
        // example, info with id 7, name "Club", and null url and avatar leaves url and avatar null
        // even if they were set before.
        chessGroup.setId(info != null ? info.getId() : null);
        chessGroup.setName(info != null ? info.getName() : null);
        chessGroup.setUrl(info != null ? info.getUrl() : null);
        chessGroup.setAvatar(info != null ? info.getAvatar() : null);
    }

    /** Takes every value that {@code other} has; those it lacks stay. */
    protected void copyEntityFrom(T other) {
        // Java does not let private fields be read through a type variable such as T, so the
        // argument is viewed as ClientEntity<T> to reach them. A null argument fails on the first
        // field read.
        ClientEntity<T> source = other;
        // Each field is copied only when the source has it, so false or 0 do overwrite but null
        // never does. A merge can therefore add or change values but cannot clear them.
        if (source.id != null) {
            id = source.id;
        }
        if (source.name != null) {
            name = source.name;
        }
        if (source.description != null) {
            description = source.description;
        }
        // Date objects are assigned by reference, so this entity and the source share the same
        // mutable instance.
        if (source.serverTime != null) {
            serverTime = source.serverTime;
        }
        if (source.createTime != null) {
            createTime = source.createTime;
        }
        if (source.startTime != null) {
            startTime = source.startTime;
        }
        if (source.finishTime != null) {
            finishTime = source.finishTime;
        }
        if (source.gameTimeConfig != null) {
            gameTimeConfig = source.gameTimeConfig;
        }
        if (source.gameType != null) {
            gameType = source.gameType;
        }
        if (source.owner != null) {
            owner = source.owner;
        }
        if (source.initialPosition != null) {
            initialPosition = source.initialPosition;
        }
        if (source.official != null) {
            official = source.official;
        }
        if (source.rated != null) {
            rated = source.rated;
        }
        if (source.titled != null) {
            titled = source.titled;
        }
        if (source.minML != null) {
            minML = source.minML;
        }
        if (source.minPlayers != null) {
            minPlayers = source.minPlayers;
        }
        if (source.maxPlayers != null) {
            maxPlayers = source.maxPlayers;
        }
        if (source.minRating != null) {
            minRating = source.minRating;
        }
        if (source.maxRating != null) {
            maxRating = source.maxRating;
        }
        if (source.minGames != null) {
            minGames = source.minGames;
        }
        if (source.imageUrl != null) {
            imageUrl = source.imageUrl;
        }
        if (source.verified != null) {
            verified = source.verified;
        }
        if (source.options != null) {
            // The set is shared with the source after the copy, not duplicated.
            options = source.options;
        }
        if (source.theme != null) {
            theme = source.theme;
        }
        if (source.featured != null) {
            featured = source.featured;
        }
        if (source.bgColor != null) {
            bgColor = source.bgColor;
        }
        if (source.drawOffers != null) {
            drawOffers = source.drawOffers;
        }
        // The list is shared with the source after the copy.
        if (source.trophyUrls != null) {
            trophyUrls = source.trophyUrls;
        }
        // The group is merged only when the source has a group id; a source group with a name but
        // no id is ignored. When it is merged, all four parts are taken, so a source with id 5 and
        // no avatar clears this entity's avatar.
        if (source.chessGroup.getId() != null) {
            setChessGroup(source.chessGroup);
        }
    }

    /**
     * Writes the fields as "id=…, name=…, …" with no surrounding braces and no trailing comma, so
     * an override can append ", more=…" after these. Null values print as "null", and the group
     * appears only by its id.
     */
    protected void appendFieldsTo(StringBuilder sb) {
        sb.append("id=").append(id);
        sb.append(", " + "name=").append(name);
        sb.append(", " + "description=").append(description);
        sb.append(", " + "serverTime=").append(serverTime);
        sb.append(", " + "createTime=").append(createTime);
        sb.append(", " + "startTime=").append(startTime);
        sb.append(", " + "finishTime=").append(finishTime);
        sb.append(", " + "gameTimeConfig=").append(gameTimeConfig);
        sb.append(", " + "gameType=").append(gameType);
        sb.append(", " + "owner=").append(owner);
        sb.append(", " + "initialPosition=").append(initialPosition);
        sb.append(", " + "official=").append(official);
        sb.append(", " + "rated=").append(rated);
        sb.append(", " + "titled=").append(titled);
        sb.append(", " + "minML=").append(minML);
        sb.append(", " + "minPlayers=").append(minPlayers);
        sb.append(", " + "maxPlayers=").append(maxPlayers);
        sb.append(", " + "minRating=").append(minRating);
        sb.append(", " + "maxRating=").append(maxRating);
        sb.append(", " + "minGames=").append(minGames);
        sb.append(", " + "imageUrl=").append(imageUrl);
        sb.append(", " + "verified=").append(verified);
        sb.append(", " + "options=").append(options);
        sb.append(", " + "theme=").append(theme);
        sb.append(", " + "featured=").append(featured);
        sb.append(", " + "bgColor=").append(bgColor);
        sb.append(", " + "drawOffers=").append(drawOffers);
        sb.append(", " + "trophyUrls=").append(trophyUrls);
        sb.append(", chessGroupId=").append(chessGroup.getId());
    }

    @Override
    public String toString() {
        // getClass gives the runtime subclass, so an instance of a subclass named Arena prints as
        // "Arena{id=1, name=…, chessGroupId=null}".
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{');
        appendFieldsTo(sb);
        return sb.append('}').toString();
    }
}
