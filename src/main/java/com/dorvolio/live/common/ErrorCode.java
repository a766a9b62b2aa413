/*
 * Enumerates the conditions the program reports and pairs each constant with a code string and a
 * default message text. Most codes carry a dotted area prefix such as "game.", "competition." or
 * "arena.". findByCode turns a code string back into its constant by searching in order, and
 * getCode returns the code. Messages may hold java.util.Formatter-style placeholders, which take
 * their arguments left to right. Several constants describe successful outcomes or announcements
 * rather than failures.
 */
package com.dorvolio.live.common;

/**
 * Declaration order matters to findByCode, which returns the first constant in that order whose
 * code matches. Inserting a constant mid-list shifts the ordinal() of every constant declared
 * after it.
 */
public enum ErrorCode {
	/**
	 * Game-area constants with "game." codes. Placeholders are positional. GameMoveIllegal, for
	 * example, takes the sequence and then the move, so 12 and "e2e4" produce "Illegal move:
	 * seq=12, move=e2e4".
	 */
	GameDwWarn("game.dw_warn", "Fair Play Policy Warning. If still violated, the account will be restricted."),
	GameDwRestriction("game.dw_restriction", "Fair Play Policy Restriction. Will be cancelled automatically after more games will be played fairly."),
    /**
     * Takes a single %s argument, which fills the start of the sentence.
     */
    GameNotAcceptingChallenges("game.not_accepting_challenges", "%s is currently not accepting challenges"),
    /**
     * The min-bound and max-bound constants have identical message text. Once resolved, only their
     * code strings tell the two cases apart.
     */
    GameMinRatingBoundRestriction("game.min_rating_bound_restriction", "Your challenge does not match %s's current settings"),
    GameMaxRatingBoundRestriction("game.max_rating_bound_restriction", "Your challenge does not match %s's current settings"),
    GameAbortedByServer("game.aborted_by_server", "Game has been aborted by the server"),
    GameAbortedByServerOnLogout("game.aborted_by_server_on_logout", "Game has been aborted by the server. %s has logged out"),
    GameAbortedByServerOnDisconnection("game.aborted_by_server_on_disconnection", "Game has been aborted by the server. %s has disconnected"),
    GameRageQuitDetected("game.rage_quit_detected", "Rage quit detected for player"),
    GameMatchPlayerNotFound("game.match_player_not_found", "Match players not found."),
    GameMatchPlayerBusy("game.match_player_busy", "Match players not available."),
    GameMatchPermissionDenied("game.match_permission_denied", "You are not allowed to start the match."),
    GameMatchComputerRated("game.match_computer_rated", "Can not start rated match with a computer."),
    GameMatchFailed("game.match_failed", "Failed to create match game."),
    /**
     * Takes three %s arguments in the order uid, event, round. %s accepts any object, and a null
     * argument formats as "null" instead of failing.
     */
    GameMatchInvalidEventName("game.match_invalid_event_name", "Invalid match game event name: uid=%s, event=%s, round=%s."),
    /**
     * Takes three %s arguments: uid, then the tags text, then the error text. The last two sit
     * inside single quotes in the output.
     */
    GameMatchInvalidPgnTags("game.match_invalid_pgn_tags", "Invalid PGN tags: uid=%s, tags='%s', error='%s'."),
    GameMatchSelfTargeted("game.match_self_targeted", "User cannot start match with himself"),
    GameUserDoesNotExists("game.no_such_user", "User does not exists"),
    GameUserOffline("game.user_offline", "User is offline"),
    GameMoveIllegal("game.move_illegal", "Illegal move: seq=%s, move=%s"),
    GameNotActive("game.not_active", "Game is not active."),
    GameNotYourTurn("game.not_your_turn", "It is not your turn to move."),
    GameUserNotPlayer("game.user_not_player", "User is not a player for this game."),
    GamePlayerNotComputer("game.player_not_computer", "Player is not computer."),
    GameFailedToDecodeMove("game.failed_to_decode_move", "Failed to decode move"),
    GameFailedToMakeMove("game.failed_to_make_move", "Failed to make move"),
    GameDrawAlreadyOffered("game.draw_already_offered", "Draw already offered"),
    GameDrawForbiddenMinMove("game.draw_forbidden_min_move", "Draw forbidden before minimum move"),
    GameDrawForbiddenForBughouse("game.draw_forbidden_for_bughouse", "Draw forbidden for bughouse"),
    GameDrawDeclinedNewMovesPlayed("game.draw_declined_new_moves_played", "Draw auto-declined, because new move(s) played"),
    /**
     * These codes repeat "game" in the second segment ("game.game_adjust_clock_..."). findByCode
     * compares with String.equals, which is exact and case-sensitive, so lookups must use that
     * spelling.
     */
    GameAdjustClockDisabled("game.game_adjust_clock_disabled", "Game clock adjustment is currently disabled"),
    GameAdjustClockIllegalParams("game.game_adjust_clock_illegal_params", "Illegal parameters on clock adjustment"),
    GameAdjustClockNotPermitted("game.game_adjust_clock_not_permitted", "Clock adjustment is not permitted"),
    /**
     * These two codes have no area prefix and no dot, unlike the game entries around them.
     * findByCode still resolves them because it compares whole strings, not prefixes.
     */
    OpponentIncidentLogged("opponent_incident_logged", "Fair Play Policy Warning for Opponent."),
	PlayerIncidentLogged("player_incident_logged", "Fair Play Policy Warning for Player."),
    NoSuchGame("game.no_such_game", "No Such Game."),

    /**
     * Competition-area constants with "competition." codes. Join, withdraw, cancel-succeeded and
     * auto-removed report outcomes, so getting a constant from this enum does not by itself mean
     * something failed.
     */
    CompetitionNotExists("competition.not_exists", "Competition does not exist, or already cancelled"),
    CompetitionNoRegistration("competition.no_registration", "Registration not available"),
    CompetitionTooManyPlayers("competition.too_many_players", "Too many players (maxPlayers restriction)"),
    CompetitionInProgress("competition.in_progress", "Competition already in progress"),
    CompetitionFinished("competition.finished", "Competition already finished"),
    CompetitionCancelled("competition.cancelled", "Competition already cancelled"),
    CompetitionCancelNotPermitted("competition.cancel_not_permitted", "Cancel not allowed"),
    CompetitionNoIdOrNoOwnerOnBulkOp("competition.no_id_or_no_owner_on_bulk_op", "No competition ID provided, or no owner provided on bulk operation"),
    CompetitionIllegalDateFormat("competition.illegal_date_format", "Illegal date format"),
    CompetitionLowMembershipLevel("competition.low_ml", "Registration not allowed (membership level)"),
    CompetitionTooFewGamesPlayed("competition.too_few_games", "Registration not allowed (too few games played)"),
    CompetitionRatingOutOfRange("competition.rating_out_of_range", "Registration not allowed (rating range)"),
    CompetitionNotAClubMember("competition.not_a_club_member", "Registration not allowed (not a club member)"),
    /**
     * Takes three %s arguments in order: the competition minimum rating, the competition maximum
     * rating and the user rating.
     */
    CompetitionRatingOutOfRangeRemoval("competition.rating_out_of_range_removal", "Removed because: competitionMinRating=%s, competitionMaxRating=%s, userRating=%s"),
    CompetitionEmptyCompetitionRemoval("competition.empty_competition_removal", "Removed because there are no enough players"),
    CompetitionUnsupportedGameType("competition.unsupported_game_type", "Unsupported game type for client app"),
    CompetitionMultipleGamesOff("competition.multiple_games_off", "Multiple game play disabled for user"),
	CompetitionDWRestriction("competition.dw_restriction", "Fair Play Policy Restriction (DW) for competitions. Will be cancelled automatically after more games will be played fairly."),
	CompetitionSuspiciousRestriction("competition.suspicious_restriction", "Fair Play Policy Restriction (Suspicious) for competitions. Will be cancelled automatically after more games will be played fairly."),
    CompetitionSandbaggingRestriction("competition.sandbagging_restriction", "User sandbagging restriction (rating highly fallen down)"),
    CompetitionAlreadyRegistered("competition.already_registered", "Already registered"),
    CompetitionAnotherCompetition("competition.another_competition", "Registration not allowed (another competition)"),
    CompetitionCancelSucceed("competition.cancel_succeed", "Competition cancelled"),
    CompetitionCancelFailed("competition.cancel_failed", "Competition cancellation failed"),
    CompetitionJoinSucceed("competition.join_succeed", "Joined competition"),
    CompetitionWithdrawSucceed("competition.withdraw_succeed", "You've withdrawn from the competition"),
    CompetitionAutoRemoved("competition.auto_removed", "Removed automatically"),
    CompetitionNotPlayer("competition.not_player", "Sorry, you are not playing this competition"),
    CompetitionStandingPagesOutOfBound("competition.standing_pages_out_of_bound", "Standing pages out of bound"),
    CompetitionGamePagesOutOfBound("competition.game_pages_out_of_bound", "Game pages out of bound"),
    CompetitionNoStandingsChanged("competition.no_standings_changed", "No standing changed"),
    CompetitionNoGamesChanged("competition.no_games_changed", "No games changed"),
    CompetitionVerifiedOnly("competition.verified_only", "Only verified users are allowed"),
    CompetitionShutdownOverlap("competition.shutdown_overlap", "Competition overlaps with planned shutdown"),
    /**
     * Takes two %s arguments: ownerUid and the exception. Any object, including a Throwable,
     * formats through its toString.
     */
    CompetitionRuntimeException("competition.runtime_exception", "Runtime exception: ownerUid=%s, exception=%s"),
    CompetitionNoSuchUser("competition.no_such_user", "No such user: ownerUid=%s"),
    /**
     * Takes four arguments in order: ownerUid (%s), a flag for %b, chessGroupId for %d and a
     * second flag for %b. %d accepts integral types such as Integer or Long and throws
     * IllegalFormatConversionException for a String. %b prints false for null and true for any
     * non-Boolean object.
     */
    CompetitionNoAdminPermissions("competition.no_admin_permissions", "No required permissions to do the action: ownerUid=%s, isLCStaff=%b, chessGroupId=%d, isGroupAdmin=%b"),
    CompetitionNoNameOrChessGroup("competition.no_name_or_chess_group", "Competition name or chess group expected: ownerUid=%s, name=%s, chessGroupId=%d"),
    CompetitionVulgarName("competition.vulgar_name", "Competition name is vulgar: ownerUid=%s, name=%s"),
    CompetitionNoSuchChessGroup("competition.no_such_chess_group", "No such chess group or the user is not a member: ownerUid=%s, chessGroupId=%d"),
    CompetitionNoChessGroupMods("competition.no_chess_group_mods", "No moderators found for chess group: ownerUid=%s, chessGroupId=%d"),

    /**
     * Start-time and start-in are alternatives. This constant covers the case where neither is
     * given and the next covers both being given. Each takes ownerUid and startTime as %s and
     * startIn as %d.
     */
    CompetitionNoStartTimeOrStartIn("competition.no_start_time_or_start_in", "Start-time on start-in expected: ownerUid=%s, startTime=%s, startIn=%d"),
    CompetitionBothStartTimeAndStartIn("competition.both_start_time_and_start_in", "Only start-time or only start-in expected: ownerUid=%s, startTime=%s, startIn=%d"),
    /**
     * Each %tD and %tT consumes its own argument, so this template needs eight: ownerUid,
     * startTime, startIn, now twice, startDate twice and minutesBeforeStart. The date/time
     * conversions accept long, Long, Calendar, Date or TemporalAccessor. %tD prints month/day/year
     * and %tT prints 24-hour hours:minutes:seconds.
     */
    CompetitionStartTooEarly("competition.too_early_start", "Too early start: ownerUid=%s, startTime=%s, startIn=%d, now=%tD %tT, startDate=%tD %tT, minutesBeforeStart=%d"),
    /**
     * Takes seven arguments: ownerUid, then now, startDate and finishDate, each passed twice for
     * its %tD and %tT halves. The template uses no indexed form such as %1$tD that would let one
     * argument fill both halves.
     */
    CompetitionFinishTooEarly("competition.too_early_finish", "Too early finish: ownerUid=%s, now=%tD %tT, startDate=%tD %tT, finishDate=%tD %tT"),
    CompetitionBadGameType("competition.bad_game_type", "Unsupported game type for the competition: ownerUid=%s, gameType=%s"),
    /**
     * baseTime here and timeInc below are formatted with %d, so they must be integral values when
     * the message is built.
     */
    CompetitionNoBaseTime("competition.no_base_time", "Base time expected: ownerUid=%s, baseTime=%d"),
    CompetitionNoTimeInc("competition.no_time_inc", "Time increment expected: ownerUid=%s, timeInc=%d"),

    /**
     * period and periodEndTime are %s. The next constant adds requested and max as %d, so
     * requested=30 with max=20 formats as "requested=30, max=20".
     */
    CompetitionIllegalBulkParameters("competition.illegal_bulk_parameters", "Illegal bulk parameters: period=%s, periodEndTime=%s"),
    CompetitionTooManyBulkScheduled("competition.too_many_bulk_scheduled", "Too many competitions requested to be scheduled: period=%s, periodEndTime=%s, requested=%d, max=%d"),
    CompetitionSubscribeError("competition.subscribe_error", "Unable to subscribe to competition"),
    /**
     * The codes for these two ("bye_on_no_pair", "bye_on_user_absence") do not follow the constant
     * names. A lookup must use the exact strings shown, not a form built from the name.
     */
    CompetitionByeNoPair("competition.bye_on_no_pair", "BYE on no pair"),
    CompetitionByeOffline("competition.bye_on_user_absence", "BYE on user absence"),
    CompetitionInvalidEventName("competition.invalid_event_name", "Invalid competition event name: name=%s."),

    /**
     * Tournament constants with "tournament." codes. TournamentNoRounds formats rounds with %d, so
     * zero or a negative count prints normally.
     */
    TournamentUnknownType("tournament.unknown_type", "Unknown Tournament Type: ownerUid=%s, type=%s"),
    TournamentNoRounds("tournament.no_rounds", "Rounds should be configured for tournaments: ownerUid=%s, rounds=%d"),

    /**
     * These three team-match constants share one argument form: ownerUid (%s), then chessGroupId
     * and challengedGroupId (%d). A null id prints "null" instead of failing.
     */
    TeamMatchNoChallengingGroup("teammatch.no_challenging_group", "Challenging group expected for team-matches: ownerUid=%s, chessGroupId=%d, challengedGroupId=%d"),
    TeamMatchNoChallengedGroup("teammatch.no_challenged_group", "Challenged group expected for team-matches: ownerUid=%s, chessGroupId=%d, challengedGroupId=%d"),
    TeamMatchCannotChallengeOwnGroup("teammatch.cannot_challenge_own_group", "Cannot challenge own group: ownerUid=%s, chessGroupId=%d, challengedGroupId=%d"),
    /**
     * The two registration outcomes that follow take no arguments, so their messages are fixed
     * text.
     */
    TeamMatchBothClubsMember("teammatch.both_clubs_member", "Registration not allowed (both clubs member)"),
    TeamMatchWithdrawnUnpaired("teammatch.withdrawn_unpaired", "Unpaired player auto-withdrawn"),

    /**
     * Arena constants with "arena." codes. ArenaUnsupportedPairingMethod keeps the lowercase label
     * "pairingmethod" in its text.
     */
    ArenaUnknownType("arena.unknown_type", "Unknown Arena Type: ownerUid=%s, type=%s"),
    ArenaUnsupportedPairingMethod("arena.unsupported_pairing_method", "Unknown Pairing Method: ownerUid=%s, pairingmethod=%s"),
    ArenaFinishTimeOrDurationRequired("arena.finish_time_or_duration_required", "Finish time or duration is required for Arenas: ownerUid=%s"),
    ArenaCannotChallengeManyGroups("arena.cannot_challenge_many_groups", "Cannot challenge many groups at once to play an arena: ownerUid=%s, chessGroupId=%d"),
    ArenaNoChallengingGroup("arena.no_challenging_group", "Challenging group expected for arena challenges: ownerUid=%s, chessGroupId=%d, challengedGroupId=%d"),
    ArenaNoChallengedGroup("arena.no_challenged_group", "Challenged group expected for arena challenges: ownerUid=%s, chessGroupId=%d, challengedGroupId=%d"),
    /**
     * Takes ownerUid (%s), arenaId (%d), uuid (%s) and chessGroupId (%d). The next two use uid
     * instead of ownerUid and format chessGroupIds with %s, so a list or a raw string can be
     * passed.
     */
    ArenaAlreadyChallengedGroup("arena.already_challenged_group", "Chess group already challenged: ownerUid=%s, arenaId=%d, uuid=%s, chessGroupId=%d"),
    ArenaIllegalChessGroupIds("arena.illegal_chess_group_ids", "Illegal format for chessGroupIds: uid=%s, arenaId=%d, uuid=%s, chessGroupIds=%s"),
    ArenaTooManyChessGroups("arena.too_many_chess_groups", "Too many chess groups tried to join arena: uid=%s, arenaId=%d, uuid=%s, chessGroupIds=%s"),
    ArenaChessGroupRequired("arena.chess_group_required", "Chess group required for multi-group arena"),
    ArenaChessGroupNotJoined("arena.chess_group_not_joined", "Chess group not joined multi-group arena yet"),
    ArenaUserPlayedForOtherGroup("arena.user_played_for_other_group", "User played already for other chess group in multi-group arena"),
    ArenaNoGameRequestsAllowed("arena.no_game_requests_allowed", "Game requests are not allowed for arena at the moment"),
    ArenaAlreadyPlayingGame("arena.already_playing_game", "Already playing game"),
    ArenaGameAlreadyRequested("arena.game_already_requested", "Game already requested"),
    ArenaNoGameRequested("arena.no_game_requested", "No game requested"),
    ArenaPlayerKicked("arena.player_kicked", "Player kicked from arena"),
    /**
     * The move counts in these two messages exist only as text. Nothing in this enum ties them to
     * a number the code checks.
     */
    ArenaDrawDecline("arena.draw_decline", "In Arena play, you may not draw until after move 20"),
    ArenaResignDecline("arena.resign_decline", "In Arena play, you may not resign until after move 10"),
    ArenaGameAbortedOnFinish("arena.game_aborted_on_finish", "Arena Game aborted by server on Arena finish"),

    /**
     * The restart constant here and MaintenanceShutdownScheduled each take one %d for the minute
     * count. Their cancellation counterparts take no arguments.
     */
    AnnouncementServerRestarting("announcement.server_restarting", "ALERT: Example Games will be restarting the servers in %d minutes!"),
    AnnouncementServerRestartCancelled("announcement.server_restart_cancelled", "Server restart has been cancelled"),

    MaintenanceModeEnabled("maintenance.mode_enabled", "Maintenance mode has been enabled"),
    MaintenanceModeDisabled("maintenance.mode_disabled", "Maintenance mode has been disabled"),
    MaintenanceShutdownScheduled("maintenance.shutdown_scheduled", "Shutdown has been scheduled in %d minutes"),
    MaintenanceShutdownCancelled("maintenance.shutdown_cancelled", "Shutdown has been cancelled"),

    /**
     * The chat constants have no placeholders. Most codes read "chat.failure_...", but the muted
     * and blocked codes are shortened ("chat.failure_muted", "chat.failure_block_by_player") and
     * differ from their constant names.
     */
    ChatVulgarFilterChangeNotAllowed("chat.vulgar_filter_change_not_allowed", "You cannot change vulgar filter setting in this room"),
    ChatFailureNoRoomId("chat.failure_no_room_id", "Room id is required"),
    ChatFailureNoText("chat.failure_no_text", "Text is required"),
    ChatFailureContentHidden("chat.failure_content_hidden", "Chat is not allowed for user"),
    ChatFailureNoRoom("chat.failure_no_room", "Room does not exists"),
    ChatFailureNotPermitted("chat.failure_not_permitted", "User is not permitted member"),
    ChatFailureUserMuted("chat.failure_muted", "User is muted"),
    ChatFailureBlockedByPlayer("chat.failure_block_by_player", "User is blocked by player"),

    /**
     * A missing user has three separate codes: "game.no_such_user", "competition.no_such_user" and
     * this "user.no_such_user". findByCode tells them apart only by the full string.
     */
    NoSuchUser("user.no_such_user", "No such user: uid=%s"),
    UserIsBlocked("user.is_blocked", "User is blocking or being blocked."),
    UserIsPlayingCompetition("user.playing_competition", "User is playing a competition: uid=%s"),
    UserIsPlayingRatedCompetition("user.playing_rated_competition", "User is playing rated competition: uid=%s"),
    /**
     * The playing-game constants take uid as %s and gameId as %d. A String gameId would fail the
     * %d conversion.
     */
    UserIsPlayingGame("user.playing_game", "User is playing a game already: uid=%s, gameId=%d"),
    UserIsPlayingRatedGame("user.playing_rated_game", "User is playing rated game already: uid=%s, gameId=%d"),
    UserOffline("user.offline", "User is offline"),
    PermissionDenied("user.permission_denied", "Permission denied."),
    /**
     * The guest and titled permission constants take no arguments, and each names a different
     * direction of the challenge.
     */
    GuestPermissionDeniedCreateChallenge("user.guest_permission_denied_create_challenge", "Permission denied. Guest user can't challenge titled player."),
    GuestPermissionDeniedAcceptChallenge("user.guest_permission_denied_accept_challenge", "Permission denied. Guest user can't accept challenge."),
    TitledPermissionDeniedCreateChallenge("user.titled_permission_denied_create_challenge", "Permission denied. Titled player can't challenge guest user."),

    /**
     * Takes two %s arguments: uid, then opponentUid.
     */
    PlayerProtectionOperative("user.player_protection_operative", "Player protection is operative: uid=%s, opponentUid=%s"),

    /**
     * Challenge constants with "challenge." codes. ChallengeCancelFailure's code is
     * "challenge.cancel_error", not "cancel_failure". Within this block only
     * ChallengeMonitorRestriction takes arguments (uid, fromUid).
     */
    ChallengeCancelFailure("challenge.cancel_error", "Challenge Cancel Error"),
    ChallengeAcceptFailure("challenge.accept_failure", "Challenge Accept Failure"),
    ChallengeDeclineFailure("challenge.decline_failure", "Challenge Decline Failure"),
    ChallengeIdRequired("challenge.id_required", "Challenge id is required"),
    ChallengeNotExists("challenge.not_exists", "Challenge does not exist, or already cancelled"),
    ChallengeAcceptOrDeclineOwn("challenge.accept_or_decline_own", "User cannot accept/decline own seek/challenge"),
    ChallengeCancelNonOwn("challenge.cancel_non_own", "User cannot cancel non-own seek/challenge"),
    ChallengeMembershipLevelRequired("challenge.membership_level_required", "Challenge minimum membership level required."),
    ChallengeNewcomerRestriction("challenge.newcomer_restriction", "A newcomer cannot accept this challenge."),
    ChallengeMonitorRestriction("challenge.monitor_restriction", "Only monitors are allowed to accept monitor seeks: uid=%s, fromUid=%s"),
    ChallengeDuplicated("challenge.duplicated", "Challenge already present"),
    ChallengeTooManySeeks("challenge.too_many_seeks", "Too many seeks already opened"),
    ChallengeTooManyChallengesToUser("challenge.too_many_challenges_to_user", "Too many challenges to the same user"),
    ChallengeNeedToWait("challenge.need_to_wait", "Need to wait, please try a few secs later"),
    ChallengeInvalidGameType("challenge.invalid_game_type", "Invalid challenge game type"),
    ChallengeUnsupportedGameType("challenge.unsupported_game_type", "Unsupported game type"),
    ChallengePartnerBusy("challenge.partner_busy", "Partner is busy"),
    ChallengePartnerToPartner("challenge.partner_to_partner", "Partner to partner"),
    ChallengeRatedWithColorSelected("challenge.rated_with_color_selected", "User can not select color for rated seeks"),
    ChallengeSelfTargeted("challenge.self_targeted", "User cannot challenge himself"),
    ChallengeRatedVersusComputer("challenge.rated_versus_computer", "User can not play rated games versus computer"),
    ChallengeUsersNotPaired("challenge.users_not_paired", "Users need to be paired for this challenge"),

    /**
     * Time-control validation splits into "required" (value absent) and "out of range" (value
     * present but rejected). The range limits themselves are not stored in this enum.
     */
    ChallengeBaseTimeRequired("challenge.base_time_required", "Base time is required for challenge"),
    ChallengeTimeIncrementRequired("challenge.time_increment_required", "Time increment is required for challenge"),
    ChallengeRatedFlagRequired("challenge.rated_flag_required", "Rated flag is required"),
    ChallengeBaseTimeOutOfRange("challenge.base_time_out_of_range", "Base time out of range"),
    ChallengeTimeIncrementOutOfRange("challenge.time_increment_out_of_range", "Time increment out of range"),
    ChallengeIncorrectInitialSetup("challenge.incorrect_initial_setup", "Initial position is incorrect"),

    /**
     * HelpChess and OddsChess constants use "helpchess." and "oddschess." codes and have no
     * placeholders.
     */
    HelpChessDisabled("helpchess.disabled", "HelpChess is disabled"),
    HelpChessSeek("helpchess.help_chess_seek", "Seek not applicable for HelpChess"),
    HelpChessRated("helpchess.help_chess_rated", "Rated not applicable for HelpChess"),
    HelpChessUnsupportedGameType("helpchess.unsupported_game_type", "Unsupported game type for HelpChess"),

    OddsChessRated("oddschess.odds_chess_rated", "Rated not applicable for OddsChess"),
    OddsChessUnsupportedGameType("oddschess.unsupported_game_type", "Unsupported game type for OddsChess"),

    /**
     * Declared apart from the main game block but still uses the "game." prefix. Position in the
     * list does not change how it is looked up.
     */
    GameIllegalModifiers("game.illegal_modifiers", "Illegal game modifiers"),

    /**
     * These share the "announcement." prefix with the restart constants declared earlier. Only the
     * code string matters to findByCode.
     */
    AnnouncementMessageEmpty("announcement.message_empty", "The announcement message cannot be empty"),
    AnnouncementPermissionDenied("announcement.permission_denied", "You do not have the privileges to send announcements."),
    AnnouncementTooOften("announcement.too_often", "You cannot send announcements too often."),

    /**
     * Bughouse constants with "bughouse." codes and no placeholders. Some messages end in a period
     * and others do not.
     */
    BughousePairRequestFailed("bughouse.pair_request_failed", "Bughouse pair request failed"),
    BughousePairCancelFailed("bughouse.pair_cancel_failed", "Bughouse pair cancel failed"),
    BughousePairAcceptFailed("bughouse.pair_accept_failed", "Bughouse pair accept failed"),
    BughousePairRequesterIsPaired("bughouse.pair_requester_is_paired", "Bughouse pair requester is paired"),
    BughousePairTargetIsPaired("bughouse.pair_target_is_paired", "Bughouse pair target is paired"),
    BughouseUsersArePaired("bughouse.users_are_paired", "Bughouse users are paired"),
    BughousePairTargetHasPendingRequest("bughouse.pair_target_has_pending_request", "Bughouse pair target has a pending pair request"),
    BughousePairRequestCancelFailed("bughouse.pair_request_cancel_failed", "Bughouse pair request cancel failed"),
    BughousePairDeclineFailed("bughouse.pair_decline_failed", "Bughouse pair decline failed."),
    BughousePairCreateFailed("bughouse.pair_create_failed", "Bughouse pair create failed."),
    BughousePairTargetNotAcceptingRequests("bughouse.pair_target_not_accepting_requests", "Bughouse pair target not accepting request."),
    BughouseUserIsBusy("bughouse.user_is_busy", "User is busy for Bughouse activity."),
    BughousePartnerIsBusy("bughouse.partner_is_busy", "User's partner is busy for Bughouse activity."),

    /**
     * Takes one %s argument, filled with whatever object the caller supplies.
     */
    SaveSettingsError("settings.saving_error", "Settings saving error: %s"),

    /**
     * Takes one %s argument describing the parameter problem.
     */
    StreamParameterError("stream.illegal_parameter", "Parameter error: %s"),

    /**
     * These codes have three dot-separated segments. findByCode compares whole strings, so the
     * extra dot needs no special handling.
     */
    QueryChessGroupListIllegalPattern("chessgroups.query.illegal_pattern", "Illegal pattern on chess group list query"),
    /**
     * The semicolon ends the constant list. Java requires it here because fields and methods
     * follow.
     */
    QueryChessGroupListError("chessgroups.query.error", "Chess group list query error");

	/**
	 * The lookup key, set once per constant and read by findByCode and getCode.
	 */
	private final String code;
	/**
	 * The template text with placeholders, stored as given and not formatted at construction.
	 */
	private final String defaultMessage;

	/**
	 * Enum constructors are implicitly private, so the constants above are the only instances. No
	 * argument is checked, and values are stored as passed.
	 */
	ErrorCode(String code, String defaultMessage) {
		this.code = code;
        this.defaultMessage = defaultMessage;
	}

	/**
	 * Walks values() in declaration order and returns the first constant whose code equals the
	 * argument exactly. A null argument and an unmatched string both return null. For example,
	 * "game.not_active" gives GameNotActive, while "GAME.NOT_ACTIVE" gives null. Each call copies
	 * the values array and scans roughly two hundred entries, so the cost is linear.
	 */
	public static ErrorCode findByCode(String code) {
		// This guard must come first, because code.equals below would throw NullPointerException
		// on a null receiver.
		if (code == null) {
			return null;
		}

        for (ErrorCode errorCode : values()) {
			// equals is called on the argument, which the guard has made non-null, so a constant
			// whose code were null would simply not match.
			if (code.equals(errorCode.code)) {
				return errorCode;
			}
		}

		// Reached for any non-null string that matches no constant's code.
		return null;
	}

	/**
	 * final stops a constant-specific body from overriding it. It returns the exact key findByCode
	 * accepts, so findByCode(x.getCode()) yields the first constant declared with that code.
	 */
	public final String getCode() {
		return code;
	}
}
