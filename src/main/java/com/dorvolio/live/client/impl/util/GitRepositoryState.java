/*
 * Reads build metadata from the classpath resources git.properties and maven.properties into one
 * Properties object and formats it into a single build description line. The instance is built
 * once, on the first getInstance call, through a lazy holder class. Keys from the later file
 * override the same keys from the earlier one. A missing or unreadable file only logs a warning,
 * and absent keys stay null and print as "null" in the description.
 */
package com.dorvolio.live.client.impl.util;

import com.dorvolio.live.util.LogInfo;

import java.io.InputStream;
import java.util.Properties;

public class GitRepositoryState {
	private final String branch;
	private final String describe;
	private final String describeShort;
	private final String commitId;
	private final String commitIdAbbrev;
	private final String buildUserName;
	private final String buildUserEmail;
	private final String buildTime;
	private final String commitUserName;
	private final String commitUserEmail;
	private final String commitMessageShort;
	private final String commitMessageFull;
	private final String commitTime;
	private final String javaCommand;

	private final String buildDescription;

	private GitRepositoryState(Properties properties) {
		this.branch = toStringOrNull(properties.get("git.branch"));
		this.describe = toStringOrNull(properties.get("git.commit.id.describe"));
		this.describeShort = toStringOrNull(properties.get("git.commit.id.describe-short"));
		this.commitId = toStringOrNull(properties.get("git.commit.id"));
		this.commitIdAbbrev = toStringOrNull(properties.get("git.commit.id.abbrev"));
		this.buildUserName = toStringOrNull(properties.get("git.build.user.name"));
		this.buildUserEmail = toStringOrNull(properties.get("git.build.user.email"));
		this.buildTime = toStringOrNull(properties.get("git.build.time"));
		this.commitUserName = toStringOrNull(properties.get("git.commit.user.name"));
		this.commitUserEmail = toStringOrNull(properties.get("git.commit.user.email"));
		this.commitMessageShort = toStringOrNull(properties.get("git.commit.message.short"));
		this.commitMessageFull = toStringOrNull(properties.get("git.commit.message.full"));
		this.commitTime = toStringOrNull(properties.get("git.commit.time"));
		// The command goes through sanitizeCommand, so the description shows a message instead of
		// null or an over-long command.
		this.javaCommand = sanitizeCommand(toStringOrNull(properties.get("sun.java.command")));

		// Must come last, because formatBuildInfo reads the fields assigned above.
		this.buildDescription = formatBuildInfo();
	}

	private static GitRepositoryState loadProperties(String... files) {
		Properties properties = new Properties();
		for (String file : files) {
			try (InputStream in = GitRepositoryState.class.getClassLoader().getResourceAsStream(file)) {
				// When the resource is absent, the stream is null and load throws; the catch below
				// logs that and moves on to the next file.
				properties.load(in);
			} catch (Exception ex) {
				LogInfo.warn("Unable to read '" + file + "'. Perhaps you need to use maven for build.");
			}
		}
		return new GitRepositoryState(properties);
	}

	private String formatBuildInfo() {
		return String.format(
			"Built from %s:%s by %s on %s (%s)",
			this.branch,
			this.commitIdAbbrev,
			this.buildUserName,
			this.buildTime,
			this.javaCommand
		);
	}


	/**
	 * A 200-character command is kept as is, while a 201-character one is replaced by the fixed
	 * message.
	 */
	private String sanitizeCommand(String command) {
		if (command == null) {
			return "Unable to find 'sun.java.command' property";
		} else {
			return (command.length() > 200) ? "Too long 'sun.java.command' property. Did you use maven?" : command;
		}
	}

	/**
	 * JVM class initialization runs loadProperties only when getInstance first touches this class,
	 * and runs it only once, even under concurrent calls.
	 */
	private static class LazyHolder {
		private static final GitRepositoryState INSTANCE = loadProperties("git.properties", "maven.properties");
	}

	public static GitRepositoryState getInstance() {
		return LazyHolder.INSTANCE;
	}

	private static String toStringOrNull(Object o) {
		return (o != null) ? o.toString() : null;
	}

	public String getBuildDescription() {
		return buildDescription;
	}
}
