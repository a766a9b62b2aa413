/*
 * Immutable value that holds the bot chat tuning numbers: a random-trigger threshold, three repeat
 * cooldowns and a flag for thinking timers. Equality, hashing and toString cover all five fields,
 * so two configs built with the same values compare equal and work as the same map key.
 */
package com.cydario.compengine.chat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BotChatConfig {
  private final int randomTriggerThreshold;
  private final int scoreAdvantageRepeatCooldown;
  private final int threatRepeatCooldown;
  private final int knightEdgeCooldown;
  private final boolean enableThinkingTimers;

  /**
   * The boolean comes first in this parameter list, although it is the last field compared, hashed
   * and printed.
   */
  public BotChatConfig(boolean enableThinkingTimers, int randomTriggerThreshold, int scoreAdvantageRepeatCooldown, int threatRepeatCooldown, int knightEdgeCooldown) {
    this.randomTriggerThreshold = randomTriggerThreshold;
    this.scoreAdvantageRepeatCooldown = scoreAdvantageRepeatCooldown;
    this.threatRepeatCooldown = threatRepeatCooldown;
    this.knightEdgeCooldown = knightEdgeCooldown;
    this.enableThinkingTimers = enableThinkingTimers;
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof BotChatConfig)) return false;
    BotChatConfig that = (BotChatConfig) other;
    if (this.randomTriggerThreshold != that.randomTriggerThreshold) return false;
    if (this.scoreAdvantageRepeatCooldown != that.scoreAdvantageRepeatCooldown) return false;
    if (this.threatRepeatCooldown != that.threatRepeatCooldown) return false;
    if (this.knightEdgeCooldown != that.knightEdgeCooldown) return false;
    return this.enableThinkingTimers == that.enableThinkingTimers;
  }

  @Override
  public final int hashCode() {
    // Folds the fields with the usual 31 multiplier in field order. Changing that order changes
    // the hash values but not equality.
    int result = Integer.hashCode(this.randomTriggerThreshold);
    result = 31 * result + Integer.hashCode(this.scoreAdvantageRepeatCooldown);
    result = 31 * result + Integer.hashCode(this.threatRepeatCooldown);
    result = 31 * result + Integer.hashCode(this.knightEdgeCooldown);
    return 31 * result + Boolean.hashCode(this.enableThinkingTimers);
  }

  @Override
  @NotNull
  public final String toString() {
    return "BotChatConfig("
            + "randomTriggerThreshold=" + this.randomTriggerThreshold + ", "
            + "scoreAdvantageRepeatCooldown=" + this.scoreAdvantageRepeatCooldown + ", "
            + "threatRepeatCooldown=" + this.threatRepeatCooldown + ", "
            + "knightEdgeCooldown=" + this.knightEdgeCooldown + ", "
            + "enableThinkingTimers=" + this.enableThinkingTimers
            + ")";
  }

  public final int getRandomTriggerThreshold() {
    return randomTriggerThreshold;
  }

  public final int getThreatRepeatCooldown() {
    return threatRepeatCooldown;
  }

  public final int getScoreAdvantageRepeatCooldown() {
    return scoreAdvantageRepeatCooldown;
  }

  public final int getKnightEdgeCooldown() {
    return knightEdgeCooldown;
  }

  public final boolean isEnableThinkingTimers() {
    return enableThinkingTimers;
  }

  /**
   * Builds a config with thinking timers on and picks each number from one bit of mask2: bit 1
   * chooses 9 over mask1 for the threshold, bit 2 chooses 10 over 5 for the score-advantage
   * cooldown, bit 4 chooses 10 over 5 for the threat cooldown, and bit 8 chooses 20 over 10 for
   * the knight-edge cooldown. For example, mask1 3 with mask2 0 gives 3, 5, 5, 10, and mask2 15
   * gives 9, 10, 10, 20 whatever mask1 is.
   */
  public BotChatConfig(int mask1, int mask2) {
    this(true,
            (mask2 & 1) != 0 ? 9 : mask1,
            (mask2 & 2) != 0 ? 10 : 5,
            (mask2 & 4) != 0 ? 10 : 5,
            (mask2 & 8) != 0 ? 20 : 10
    );
  }
}
